// Stand-in for the game's Font: six units a character, the width of most of the game's glyphs.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
