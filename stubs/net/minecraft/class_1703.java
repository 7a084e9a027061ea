// Stand-in for the game's AbstractContainerMenu: only its container id is read.
package net.minecraft;

public class class_1703 {
    public final int field_7763;

    public class_1703(int containerId) {
        field_7763 = containerId;
    }
}
