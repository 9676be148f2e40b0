// Stand-in for Minecraft's Registries: the keys of the registries the mod looks up.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.createRegistryKey(ResourceLocation.tryParse("item"));
    public static final ResourceKey<Registry<Attribute>> ATTRIBUTE = ResourceKey.createRegistryKey(ResourceLocation.tryParse("attribute"));
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = ResourceKey.createRegistryKey(ResourceLocation.tryParse("enchantment"));
}
