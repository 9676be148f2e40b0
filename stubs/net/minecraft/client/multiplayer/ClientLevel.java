// Stand-in for Minecraft's ClientLevel: holds the registries the client sees.
package net.minecraft.client.multiplayer;

import net.minecraft.core.HolderLookup;

public class ClientLevel {
    private final HolderLookup.Provider registries;

    public ClientLevel(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    /**
     * Returns the lookup it was given; Minecraft's registryAccess returns a RegistryAccess.
     */
    public HolderLookup.Provider registryAccess() {
        return registries;
    }
}
