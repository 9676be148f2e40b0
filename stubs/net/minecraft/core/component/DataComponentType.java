// Stand-in for Minecraft's DataComponentType: a component's id, its value when the item does not set it, and its NBT form.
package net.minecraft.core.component;

import java.util.function.BiFunction;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

public record DataComponentType<T>(String id, T defaultValue, BiFunction<HolderLookup.Provider, T, Tag> save,
        BiFunction<HolderLookup.Provider, Tag, T> load) {
}
