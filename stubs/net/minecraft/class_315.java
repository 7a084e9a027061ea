// Stand-in for the game's Options: the key mappings the keyboard sets, and the text background.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    public final class_304 keyShift = new class_304("key.sneak", class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final class_304[] keyHotbarSlots = new class_304[9];
    /**
     * Holds only the sneak key and the nine hotbar keys, unlike the game's Options, which lists
     * every key mapping.
     */
    public final List<class_304> keyMappings = new ArrayList<>(List.of(keyShift));
    public boolean backgroundForChatOnly = true;
    public double textBackgroundOpacity = 0.5;

    public class_315() {
        for (int i = 0; i < 9; i++) {
            keyHotbarSlots[i] = new class_304("key.hotbar." + (i + 1), class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
            keyMappings.add(keyHotbarSlots[i]);
        }
    }

    public int method_19344(int defaultColor) {
        return backgroundForChatOnly ? defaultColor : (int) (textBackgroundOpacity * 255) << 24;
    }
}
