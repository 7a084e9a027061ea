// Stand-in for the game's Rarity: every stand-in item is common.
package net.minecraft;

public enum class_1814 {
    COMMON(class_124.field_1068);

    private final class_124 color;

    class_1814(class_124 color) {
        this.color = color;
    }

    public class_124 method_58413() {
        return color;
    }
}
