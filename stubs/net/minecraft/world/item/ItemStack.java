// Stand-in for Minecraft's ItemStack: an item, a count and the components set on it, saved in the game's NBT shape
// {id, count, components} and sent over the network as that NBT.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse("minecraft:air")), 0);

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            // Bytes that fail to parse decode here as the empty stack, where the game's codec
            // would throw.
            return parse(buf.registryAccess(), buf.readNbt()).orElse(EMPTY);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            buf.writeNbt((CompoundTag) stack.saveOptional(buf.registryAccess()));
        }
    };

    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0 || item == EMPTY.item;
    }

    public int getCount() {
        return count;
    }

    public int getMaxStackSize() {
        return item.getDefaultMaxStackSize();
    }

    public Holder<Item> getItemHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(item);
    }

    /**
     * Only components set on the stack count here, and defaults are the same for every item; the
     * game also counts the item's own default components.
     */
    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.getOrDefault(type, type.defaultValue());
    }

    public <T> void set(DataComponentType<T> type, T value) {
        // Setting null or calling remove only drops the stack's override, so get returns the
        // default again; the game can mark a default component as removed.
        if (value == null || value.equals(type.defaultValue())) components.remove(type);
        else components.put(type, value);
    }

    public void remove(DataComponentType<?> type) {
        components.remove(type);
    }

    public DataComponentPatch getComponentsPatch() {
        return new DataComponentPatch(new LinkedHashMap<>(components));
    }

    public void applyComponents(DataComponentPatch patch) {
        components.putAll(patch.components());
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public Tag saveOptional(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        if (isEmpty()) return tag;
        tag.putString("id", getItemHolder().key().location().toString());
        tag.putInt("count", count);
        CompoundTag saved = new CompoundTag();
        components.forEach((type, value) -> saved.put(type.id(), ((DataComponentType<Object>) type).save().apply(registries, value)));
        if (!saved.getAllKeys().isEmpty()) tag.put("components", saved);
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        try {
            CompoundTag compound = (CompoundTag) tag;
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(compound.getString("id")));
            if (item == null || item == EMPTY.item) return Optional.empty();
            ItemStack stack = new ItemStack(item, compound.contains("count") ? compound.getInt("count") : 1);
            CompoundTag saved = compound.getCompound("components");
            // Component ids not listed in DataComponents.ALL are silently dropped, unlike the
            // game, which loads every registered component type.
            for (DataComponentType<?> type : DataComponents.ALL) {
                if (saved.contains(type.id())) stack.components.put(type, type.load().apply(registries, saved.get(type.id())));
            }
            return Optional.of(stack);
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }
}
