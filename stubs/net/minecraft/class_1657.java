// Stand-in for the game's Player: its inventory and the menu of it that is open.
package net.minecraft;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    public class_1703 field_7512 = new class_1703(0);

    public class_1661 method_31548() {
        return inventory;
    }
}
