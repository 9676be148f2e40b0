// Stand-in for Minecraft's CompoundTag, over adventure-nbt's: a missing key or another type gives the empty default.
package net.minecraft.nbt;

import java.util.Set;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

public class CompoundTag implements Tag {
    private CompoundBinaryTag tag;

    public CompoundTag() {
        this(CompoundBinaryTag.empty());
    }

    public CompoundTag(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    @Override
    public CompoundBinaryTag binary() {
        return tag;
    }

    public boolean contains(String key) {
        return tag.get(key) != null;
    }

    public Tag get(String key) {
        BinaryTag value = tag.get(key);
        return value == null ? null : Tag.of(value);
    }

    public Set<String> getAllKeys() {
        return tag.keySet();
    }

    public String getString(String key) {
        return tag.getString(key);
    }

    public int getInt(String key) {
        return tag.getInt(key);
    }

    public double getDouble(String key) {
        return tag.getDouble(key);
    }

    public CompoundTag getCompound(String key) {
        // Changes to the returned compound do not reach this one, since adventure-nbt tags are
        // immutable; Minecraft returns the stored tag itself, so edits to it show up in the
        // parent.
        return new CompoundTag(tag.getCompound(key));
    }

    public ListTag getList(String key, int type) {
        ListBinaryTag list = tag.getList(key);
        return new ListTag(list.elementType().id() == type ? list : ListBinaryTag.empty());
    }

    public void put(String key, Tag value) {
        tag = tag.put(key, value.binary());
    }

    public void putString(String key, String value) {
        tag = tag.putString(key, value);
    }

    public void putInt(String key, int value) {
        tag = tag.putInt(key, value);
    }

    public void putDouble(String key, double value) {
        tag = tag.putDouble(key, value);
    }

    @Override
    public String toString() {
        return Tag.snbt(tag);
    }
}
