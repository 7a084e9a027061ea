// Stand-in for the game's ChatFormatting: WHITE, the common rarity's colour, and ITALIC.
package net.minecraft;

public enum class_124 {
    field_1068,
    field_1056
}
