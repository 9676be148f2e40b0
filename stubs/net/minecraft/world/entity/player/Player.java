// Stand-in for Minecraft's Player: an inventory, its menu and an operator level.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;
    public int permissionLevel;

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.items[inventory.selected];
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}
