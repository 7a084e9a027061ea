// Stand-in for the game's MultiPlayerGameMode in survival: clicks act on the player's own inventory.
package net.minecraft;

public class class_636 {
    public boolean method_2908() {
        return true;
    }

    /**
     * SWAP exchanges menu slot slotId with hotbar slot button. In the player's inventory menu,
     * menu slots 9-35 are inventory slots 9-35 and 36-44 are hotbar slots 0-8.
     */
    public void method_2906(int containerId, int slotId, int button, class_1713 type, class_1657 player) {
        if (containerId != player.field_7512.field_7763 || type != class_1713.field_7791) return;
        final var items = player.method_31548().field_7547;
        final int slot = slotId >= 36 ? slotId - 36 : slotId;
        items.set(button, items.set(slot, items.get(button)));
    }
}
