// Stand-in for Minecraft's player Inventory: its slots and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
