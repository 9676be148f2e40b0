// Stand-in for Minecraft's Registry: entries by id, in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, Holder<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    public T register(String id, T value) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        // A repeated id overwrites here; Minecraft throws.
        entries.put(location, new Holder<>(ResourceKey.create(key, location), value));
        return value;
    }

    public T get(ResourceLocation id) {
        Holder<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public Holder<T> wrapAsHolder(T value) {
        // Throws for an unregistered value, where Minecraft wraps it in a direct holder.
        return entries.values().stream().filter(holder -> holder.value() == value).findFirst().orElseThrow();
    }

    @Override
    public Holder<T> getOrThrow(ResourceKey<T> key) {
        Holder<T> holder = entries.get(key.location());
        if (holder == null) throw new IllegalStateException("Missing element " + key.location());
        return holder;
    }

    @Override
    public Stream<Holder<T>> listElements() {
        return entries.values().stream();
    }
}
