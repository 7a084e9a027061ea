// Stand-in for the game's ClickType: SWAP only.
package net.minecraft;

public enum class_1713 {
    field_7791
}
