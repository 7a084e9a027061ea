// Stand-in for the game's KeyboardHandler.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_309 {
    /** Sets the mappings bound to the key down or up; a hotbar key press selects its slot. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        final var mc = class_310.method_1551();
        for (final var mapping : mc.field_1690.keyMappings) {
            if (mapping.key == key) mapping.down = action != GLFW.GLFW_RELEASE;
        }
        if (action != GLFW.GLFW_PRESS || mc.field_1755 != null) return;
        for (int i = 0; i < 9; i++) {
            if (mc.field_1690.keyHotbarSlots[i].key == key) mc.field_1724.method_31548().field_7545 = i;
        }
    }
}
