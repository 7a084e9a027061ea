// Stand-in for the game's ItemStack: an item and a count, with no data components and no
// pick-up animation.
package net.minecraft;

import java.util.List;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1792.AIR, 0);

    private final class_1792 item;
    public final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1792.AIR || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1792.AIR : item;
    }

    public class_2561 method_7964() {
        return new class_5250(item.name, List.of());
    }

    public int method_7965() {
        return 0;
    }

    public class_1814 method_7932() {
        return class_1814.COMMON;
    }

    public boolean method_57826(class_9331<?> type) {
        return false;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item.name;
    }
}
