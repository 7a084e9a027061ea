// Stand-in for the game's Inventory: 36 slots, 0-8 the hotbar, and the selected hotbar slot.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = new class_2371<>(36, class_1799.field_8037);
    public int field_7545;
}
