// Stand-in for Minecraft's ListTag, over adventure-nbt's.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.ListBinaryTag;

public class ListTag implements Tag {
    private ListBinaryTag list;

    public ListTag() {
        this(ListBinaryTag.empty());
    }

    public ListTag(ListBinaryTag list) {
        this.list = list;
    }

    @Override
    public ListBinaryTag binary() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public Tag get(int index) {
        return Tag.of(list.get(index));
    }

    public CompoundTag getCompound(int index) {
        return new CompoundTag(list.getCompound(index));
    }

    public void add(Tag tag) {
        list = list.add(tag.binary());
    }

    @Override
    public String toString() {
        return Tag.snbt(list);
    }
}
