// Stand-in for the game's MouseHandler.
package net.minecraft;

public class class_312 {
    /** With no screen open, each wheel event moves the hotbar selection one slot, wrapping. */
    public void method_1598(long window, double xOffset, double yOffset) {
        final var mc = class_310.method_1551();
        if (mc.field_1755 != null || yOffset == 0) return;
        final var inventory = mc.field_1724.method_31548();
        inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(yOffset), 9);
    }
}
