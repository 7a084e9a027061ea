// Stand-in for the game's Item: one instance per name, as in the game's registry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1792 {
    private static final Map<String, class_1792> ITEMS = new HashMap<>();
    public static final class_1792 AIR = of("air");

    public final String name;

    private class_1792(String name) {
        this.name = name;
    }

    public static class_1792 of(String name) {
        return ITEMS.computeIfAbsent(name, class_1792::new);
    }
}
