// Stand-in for the game's KeyMapping: down while its key is held.
package net.minecraft;

public class class_304 {
    public final String name, category;
    public final int key;
    public boolean down;

    public class_304(String name, class_3675.class_307 type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean method_1434() {
        return down;
    }
}
