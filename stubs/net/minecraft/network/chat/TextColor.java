// Stand-in for Minecraft's TextColor: an RGB colour written "#RRGGBB".
package net.minecraft.network.chat;

import com.mojang.serialization.DataResult;

public record TextColor(int value) {
    public static DataResult<TextColor> parseColor(String color) {
        try {
            // Named colours like red fail here; Minecraft accepts them.
            int value = color.startsWith("#") ? Integer.parseInt(color.substring(1), 16) : -1;
            return value >= 0 && value <= 0xFFFFFF ? DataResult.success(new TextColor(value)) : DataResult.error();
        } catch (NumberFormatException e) {
            return DataResult.error();
        }
    }

    public String serialize() {
        return String.format("#%06X", value);
    }
}
