// Stand-in for Minecraft's BuiltInRegistries: a handful of vanilla items (with their stack sizes) and attributes
// (with their default values).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>(Registries.ATTRIBUTE);

    static {
        // Only these seven items are registered; an unknown id gives null here, while Minecraft's
        // item registry holds every item and returns air.
        ITEM.register("minecraft:air", new Item(64));
        ITEM.register("minecraft:stick", new Item(64));
        ITEM.register("minecraft:apple", new Item(64));
        ITEM.register("minecraft:diamond", new Item(64));
        ITEM.register("minecraft:diamond_sword", new Item(1));
        ITEM.register("minecraft:ender_pearl", new Item(16));
        ITEM.register("minecraft:snowball", new Item(16));

        ATTRIBUTE.register("minecraft:generic.armor", new Attribute(0.0));
        ATTRIBUTE.register("minecraft:generic.attack_damage", new Attribute(2.0));
        ATTRIBUTE.register("minecraft:generic.attack_speed", new Attribute(4.0));
        ATTRIBUTE.register("minecraft:generic.knockback_resistance", new Attribute(0.0));
        ATTRIBUTE.register("minecraft:generic.luck", new Attribute(0.0));
        ATTRIBUTE.register("minecraft:generic.max_health", new Attribute(20.0));
        ATTRIBUTE.register("minecraft:generic.movement_speed", new Attribute(0.7));
    }
}
