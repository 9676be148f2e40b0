// Stand-in for Minecraft's Enchantment: an entry of the enchantment registry, known by its key.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
