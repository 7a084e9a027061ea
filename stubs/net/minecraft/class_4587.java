// Stand-in for the game's PoseStack: a stack of 2D translations and scales (depth is not drawn).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    // Each pose is {translateX, translateY, scaleX, scaleY}.
    private final Deque<float[]> poses = new ArrayDeque<>();

    public class_4587() {
        poses.push(new float[] {0, 0, 1, 1});
    }

    public void method_22903() {
        poses.push(poses.peek().clone());
    }

    public void method_22909() {
        poses.pop();
    }

    public void method_46416(float x, float y, float z) {
        final var pose = poses.peek();
        pose[0] += pose[2] * x;
        pose[1] += pose[3] * y;
    }

    public void method_22905(float x, float y, float z) {
        final var pose = poses.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    /** Where the point (x, y) lands under the current pose. */
    public String apply(int x, int y) {
        final var pose = poses.peek();
        return Math.round(pose[0] + pose[2] * x) + "," + Math.round(pose[1] + pose[3] * y);
    }
}
