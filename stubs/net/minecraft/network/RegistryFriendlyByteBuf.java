// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes written, then read back from the start, with the registries.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class RegistryFriendlyByteBuf {
    private final HolderLookup.Provider registries;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteArrayInputStream reading;

    public RegistryFriendlyByteBuf(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public void writeNbt(CompoundTag tag) {
        try {
            BinaryTagIO.writer().writeNameless(tag.binary(), written);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public CompoundTag readNbt() {
        // Reads see only bytes written before the first read, unlike Minecraft's buffer, where
        // later writes can still be read.
        if (reading == null) reading = new ByteArrayInputStream(written.toByteArray());
        try {
            return new CompoundTag(BinaryTagIO.reader().readNameless(reading));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
