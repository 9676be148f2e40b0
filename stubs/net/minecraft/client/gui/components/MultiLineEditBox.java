// Stand-in for Minecraft's MultiLineEditBox: a text box of several lines.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class MultiLineEditBox extends AbstractWidget {
    private String value = "";

    /**
     * Drops the placeholder, which Minecraft's box shows while it is empty.
     */
    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
    }

    public void setValue(String text) {
        if (text != null) value = text;
    }

    public String getValue() {
        return value;
    }

    @Override
    protected String text() {
        return "\n" + value;
    }
}
