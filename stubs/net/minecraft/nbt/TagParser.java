// Stand-in for Minecraft's TagParser: reads SNBT through adventure-nbt, throwing with a message when it is malformed.
package net.minecraft.nbt;

import java.io.IOException;

import net.kyori.adventure.nbt.TagStringIO;

public class TagParser {
    public static CompoundTag parseTag(String snbt) throws IOException {
        return new CompoundTag(TagStringIO.get().asCompound(snbt));
    }
}
