// Stand-in for Minecraft's ItemEnchantments: an item's enchantments and their levels.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

import net.minecraft.core.Holder;

/**
 * Unlike the game's ItemEnchantments, this record keeps no show-in-tooltip flag.
 */
public record ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return enchantments.object2IntEntrySet();
    }

    public static class Mutable {
        private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;

        public Mutable(ItemEnchantments from) {
            enchantments = new Object2IntLinkedOpenHashMap<>(from.enchantments);
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) enchantments.removeInt(enchantment);
            else enchantments.put(enchantment, Math.min(level, 255));
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(new Object2IntLinkedOpenHashMap<>(enchantments));
        }
    }
}
