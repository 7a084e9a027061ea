// Stand-in for the game's HUD (Gui): draws the hotbar and the bars above it where the game puts
// them, each bar in its own method, so that the mod's mixin hooks act on real calls.
package net.minecraft;

public class class_329 {
    private final class_310 minecraft;

    public class_329(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public void method_55805(class_332 graphics, class_9779 deltaTracker) {
        final var player = minecraft.field_1724;
        final var inventory = player.method_31548();
        final int x = graphics.method_51421() / 2 - 91, height = graphics.method_51443();
        sprite(graphics, "hud/hotbar", x, height - 22, 182, 22);
        sprite(graphics, "hud/hotbar_selection", x - 1 + inventory.field_7545 * 20, height - 23, 24, 23);
        for (int i = 0; i < 9; i++) {
            final var stack = inventory.field_7547.get(i);
            graphics.method_51423(player, stack, x + 3 + i * 20, height - 19, i + 1);
            graphics.method_51431(minecraft.field_1772, stack, x + 3 + i * 20, height - 19);
        }
        if (player.vehicle != null) {
            method_1752(player.vehicle, graphics, x);
        } else if (minecraft.field_1761.method_2908()) {
            method_1754(graphics, x);
        }
        method_1760(graphics);
        method_1741(graphics);
    }

    /**
     * Draws only the empty bar's background, while the game also draws the filled progress and the
     * level number.
     */
    private void method_1754(class_332 graphics, int x) {
        sprite(graphics, "hud/experience_bar_background", x, graphics.method_51443() - 29, 182, 5);
    }

    private void method_1752(class_1316 mount, class_332 graphics, int x) {
        sprite(graphics, "hud/jump_bar_background", x, graphics.method_51443() - 29, 182, 5);
    }

    /**
     * Draws a single full heart, while the game draws a row of hearts and the armor, food and air
     * icons.
     */
    private void method_1760(class_332 graphics) {
        sprite(graphics, "hud/heart/full", graphics.method_51421() / 2 - 91, graphics.method_51443() - 39, 9, 9);
    }

    private void method_1741(class_332 graphics) {
        if (minecraft.field_1724.vehicle == null) return;
        sprite(graphics, "hud/heart/vehicle_full", graphics.method_51421() / 2 + 82, graphics.method_51443() - 39, 9, 9);
    }

    private static void sprite(class_332 graphics, String path, int x, int y, int w, int h) {
        graphics.method_52706(class_1921::method_62277, class_2960.method_60656(path), x, y, w, h);
    }
}
