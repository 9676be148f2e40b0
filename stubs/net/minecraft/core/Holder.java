// Stand-in for Minecraft's Holder (and Holder.Reference): a registry entry with its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    /**
     * Always present here; Minecraft's direct holders give an empty key.
     */
    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(key);
    }
}
