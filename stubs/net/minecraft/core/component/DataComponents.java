// Stand-in for Minecraft's DataComponents: the item components the mod edits, and damage as one it leaves alone, each
// with its 1.21.1 NBT form.
package net.minecraft.core.component;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("minecraft:custom_name", null,
            (registries, name) -> new Tag.Value(StringBinaryTag.stringBinaryTag(
                    ComponentSerialization.CODEC.encodeStart(JsonOps.INSTANCE, name).result().orElseThrow().toString())),
            (registries, tag) -> ComponentSerialization.CODEC.parse(JsonOps.INSTANCE,
                    JsonParser.parseString(((StringBinaryTag) tag.binary()).value())).result().orElseThrow());

    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("minecraft:enchantments",
            ItemEnchantments.EMPTY, DataComponents::saveEnchantments, DataComponents::loadEnchantments);

    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>(
            "minecraft:attribute_modifiers", ItemAttributeModifiers.EMPTY, DataComponents::saveModifiers, DataComponents::loadModifiers);

    /**
     * Every stack reads damage 0 here by default, whereas in the game only damageable items carry
     * a default damage.
     */
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("minecraft:damage", 0,
            (registries, damage) -> new Tag.Value(IntBinaryTag.intBinaryTag(damage)), (registries, tag) -> ((IntBinaryTag) tag.binary()).value());

    public static final List<DataComponentType<?>> ALL = List.of(CUSTOM_NAME, ENCHANTMENTS, ATTRIBUTE_MODIFIERS, DAMAGE);

    /**
     * Enchantments are saved without a show_in_tooltip entry, because this stub's ItemEnchantments
     * keeps no tooltip flag.
     */
    private static Tag saveEnchantments(HolderLookup.Provider registries, ItemEnchantments enchantments) {
        CompoundTag levels = new CompoundTag();
        enchantments.entrySet().forEach(entry -> levels.putInt(entry.getKey().key().location().toString(), entry.getIntValue()));
        CompoundTag tag = new CompoundTag();
        tag.put("levels", levels);
        return tag;
    }

    private static ItemEnchantments loadEnchantments(HolderLookup.Provider registries, Tag tag) {
        CompoundTag levels = ((CompoundTag) tag).getCompound("levels");
        HolderLookup.RegistryLookup<Enchantment> lookup = registries.lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (String id : levels.getAllKeys()) {
            enchantments.set(lookup.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.tryParse(id))), levels.getInt(id));
        }
        return enchantments.toImmutable();
    }

    private static Tag saveModifiers(HolderLookup.Provider registries, ItemAttributeModifiers modifiers) {
        ListTag list = new ListTag();
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            CompoundTag modifier = new CompoundTag();
            modifier.putString("type", entry.attribute().key().location().toString());
            modifier.putString("id", entry.modifier().id().toString());
            modifier.putDouble("amount", entry.modifier().amount());
            modifier.putString("operation", entry.modifier().operation().name().toLowerCase(Locale.ROOT));
            modifier.putString("slot", entry.slot().name().toLowerCase(Locale.ROOT));
            list.add(modifier);
        }
        CompoundTag tag = new CompoundTag();
        tag.put("modifiers", list);
        return tag;
    }

    /**
     * Only the slot names ANY, MAINHAND, OFFHAND, FEET, LEGS, CHEST and HEAD are accepted here, so
     * hand, armor or body throw, though the game accepts them.
     */
    private static ItemAttributeModifiers loadModifiers(HolderLookup.Provider registries, Tag tag) {
        ListTag list = ((CompoundTag) tag).getList("modifiers", Tag.TAG_COMPOUND);
        HolderLookup.RegistryLookup<Attribute> lookup = registries.lookupOrThrow(Registries.ATTRIBUTE);
        List<ItemAttributeModifiers.Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag modifier = list.getCompound(i);
            entries.add(new ItemAttributeModifiers.Entry(
                    lookup.getOrThrow(ResourceKey.create(Registries.ATTRIBUTE, ResourceLocation.tryParse(modifier.getString("type")))),
                    new AttributeModifier(ResourceLocation.tryParse(modifier.getString("id")), modifier.getDouble("amount"),
                            AttributeModifier.Operation.valueOf(modifier.getString("operation").toUpperCase(Locale.ROOT))),
                    modifier.contains("slot") ? EquipmentSlotGroup.valueOf(modifier.getString("slot").toUpperCase(Locale.ROOT)) : EquipmentSlotGroup.ANY));
        }
        // A saved show_in_tooltip is ignored and the tooltip is always shown, whereas the game
        // reads the flag.
        return new ItemAttributeModifiers(entries, true);
    }
}
