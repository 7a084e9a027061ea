// Stand-in for the game's LocalPlayer: sneaks while the sneak key is down, and may ride a mount.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_1316 vehicle;

    public boolean method_5715() {
        return class_310.method_1551().field_1690.keyShift.method_1434();
    }
}
