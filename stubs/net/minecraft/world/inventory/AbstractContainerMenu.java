// Stand-in for Minecraft's AbstractContainerMenu: on the server, broadcastChanges sends the inventory to the client.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class AbstractContainerMenu {
    private final Inventory inventory;
    private final Inventory remote;

    public AbstractContainerMenu(Inventory inventory, Inventory remote) {
        this.inventory = inventory;
        this.remote = remote;
    }

    public void broadcastChanges() {
        if (remote == null) return;
        for (int slot = 0; slot < inventory.items.length; slot++) {
            remote.setItem(slot, inventory.items[slot].copy());
        }
    }
}
