// Stand-in for the game's DeltaTracker: the part of a tick that has passed at the frame.
package net.minecraft;

public record class_9779(float partialTick) {
    public float method_60637(boolean runsNormally) {
        return partialTick;
    }
}
