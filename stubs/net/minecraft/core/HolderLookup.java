// Stand-in for Minecraft's HolderLookup: a registry's entries, and the registries a level provides.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Holder<T> getOrThrow(ResourceKey<T> key);

        Stream<Holder<T>> listElements();
    }

    /**
     * Provider is an interface in the game; here it is a record that searches a plain list of
     * registries.
     */
    record Provider(List<Registry<?>> registries) {
        @SuppressWarnings("unchecked")
        public <T> RegistryLookup<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
            return (RegistryLookup<T>) registries.stream().filter(registry -> registry.key().equals(key)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
        }
    }
}
