// Stand-in for the game's InputConstants: the key type only.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
