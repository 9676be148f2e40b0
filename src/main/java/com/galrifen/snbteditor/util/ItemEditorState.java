/*
 * Mutable holder for the editable properties of an item: registry id, display name with style
 * flags and a hex colour string, count, max stack size, integer values keyed by enchantment id,
 * and attribute modifier entries. copy() duplicates it so that edits to the copy leave the
 * original unchanged, and clear() resets it in place.
 */
package com.galrifen.snbteditor.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class ItemEditorState {

    public ResourceLocation itemId = null;
    public String name = "";
    public boolean nameBold = false;
    public boolean nameUnderline = false;
    public boolean nameItalic = false;
    public boolean nameObfuscated = false;
    public String nameColor = "#FFFFFF";
    public int count = 1;
    public int maxStackSize = 64;
    /**
     * LinkedHashMap keeps ids in insertion order.
     */
    public Map<ResourceLocation, Integer> enchantments = new LinkedHashMap<>();

    public static class AttributeEntry {
        public ResourceLocation attributeId;
        public double value;
        public AttributeModifier.Operation operation;
        public EquipmentSlotGroup slot;

        public AttributeEntry(ResourceLocation attributeId, double value, AttributeModifier.Operation operation, EquipmentSlotGroup slot) {
            this.attributeId = attributeId;
            this.value = value;
            this.operation = operation;
            // A null slot falls back to MAINHAND, so the slot field is never null after
            // construction.
            this.slot = slot == null ? EquipmentSlotGroup.MAINHAND : slot;
        }

        /**
         * Resolves the stored id against the built-in attribute registry on every call.
         */
        public Attribute getAttribute() {
            return BuiltInRegistries.ATTRIBUTE.get(attributeId);
        }
    }

    public List<AttributeEntry> attributes = new ArrayList<>();

    /**
     * Collections are emptied in place, so any other holder of these map and list references sees
     * them emptied too.
     */
    public void clear() {
        itemId = null;
        name = "";
        nameBold = false;
        nameUnderline = false;
        nameItalic = false;
        nameObfuscated = false;
        nameColor = null;
        count = 1;
        maxStackSize = 64;
        enchantments.clear();
        attributes.clear();
    }

    public ItemEditorState copy() {
        ItemEditorState copy = new ItemEditorState();
        copy.itemId = itemId;
        copy.name = name;
        copy.nameBold = nameBold;
        copy.nameUnderline = nameUnderline;
        copy.nameItalic = nameItalic;
        copy.nameObfuscated = nameObfuscated;
        copy.nameColor = nameColor;
        copy.count = count;
        copy.maxStackSize = maxStackSize;
        // The copy gets its own map, but the ResourceLocation keys are shared.
        copy.enchantments.putAll(enchantments);
        // Each entry is rebuilt so that changing a copied entry's value, operation or slot does
        // not touch the original entry.
        for (AttributeEntry e : attributes) {
            copy.attributes.add(new AttributeEntry(e.attributeId, e.value, e.operation, e.slot));
        }
        return copy;
    }
}
