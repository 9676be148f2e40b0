// Stand-in for Minecraft's GuiGraphics: records each string and widget drawn, with its position, instead of pixels.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    /**
     * Records the call and ignores colour and font; Minecraft's drawString renders the text and
     * returns an int.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        lines.add("text " + x + "," + y + ": " + text);
    }
}
