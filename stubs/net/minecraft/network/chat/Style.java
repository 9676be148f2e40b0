// Stand-in for Minecraft's Style: a text's colour, bold, italic, underlined and obfuscated.
package net.minecraft.network.chat;

public record Style(TextColor color, boolean bold, boolean italic, boolean underlined, boolean obfuscated) {
    public static final Style EMPTY = new Style(null, false, false, false, false);

    public Style withColor(TextColor color) {
        return new Style(color, bold, italic, underlined, obfuscated);
    }
}
