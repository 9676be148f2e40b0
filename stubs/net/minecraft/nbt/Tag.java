// Stand-in for Minecraft's NBT Tag, over adventure-nbt's tags: toString() is the tag's SNBT.
// Number, string and array tags are Tag.Value.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.TagStringIO;

public interface Tag {
    int TAG_COMPOUND = 10;

    BinaryTag binary();

    static Tag of(BinaryTag tag) {
        if (tag instanceof CompoundBinaryTag compound) return new CompoundTag(compound);
        if (tag instanceof ListBinaryTag list) return new ListTag(list);
        return new Value(tag);
    }

    static String snbt(BinaryTag tag) {
        try {
            return TagStringIO.get().asString(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    record Value(BinaryTag binary) implements Tag {
        @Override
        public String toString() {
            return snbt(binary);
        }
    }
}
