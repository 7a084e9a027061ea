// Stand-in for the game's GuiGraphics: records each draw, what and where after the pose, to be
// printed; nothing is rendered.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_332 {
    public final List<String> draws = new ArrayList<>();
    private final class_4587 pose = new class_4587();
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public class_4587 method_51448() {
        return pose;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_52706(Function<class_2960, class_1921> renderType, class_2960 sprite, int x, int y, int w, int h) {
        record("sprite " + renderType.apply(sprite).texture(), x, y, w + "x" + h);
    }

    public void method_25290(Function<class_2960, class_1921> renderType, class_2960 texture, int x, int y,
            float u, float v, int w, int h, int textureWidth, int textureHeight) {
        record("texture " + renderType.apply(texture).texture(), x, y, w + "x" + h);
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        record("text \"" + text + "\"", x, y, String.format("color %08x", color));
        return x + font.method_1727(text);
    }

    /**
     * Records the corners as they are given, so reversed corners give a negative size, while the
     * game swaps them and fills the same area.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, (x2 - x1) + "x" + (y2 - y1) + String.format(" color %08x", color));
    }

    public void method_51423(class_1657 entity, class_1799 stack, int x, int y, int seed) {
        if (!stack.method_7960()) record("item " + stack, x, y, "");
    }

    /** The count, in the slot's lower right corner, when it is not one. */
    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        if (stack.method_7960() || stack.count == 1) return;
        final var count = String.valueOf(stack.count);
        method_25303(font, count, x + 17 - font.method_1727(count), y + 9, 0xFFFFFF);
    }

    private void record(String what, int x, int y, String size) {
        draws.add((what + " at " + pose.apply(x, y) + " " + size).trim());
    }
}
