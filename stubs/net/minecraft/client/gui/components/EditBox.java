// Stand-in for Minecraft's EditBox: a one-line text box that tells its responder of each new value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setValue(String text) {
        if (text == null) return;
        // Unlike Minecraft's EditBox, there is no length cap here; the real one truncates to its
        // maximum, 32 by default.
        value = text;
        if (responder != null) responder.accept(text);
    }

    public String getValue() {
        return value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    protected String text() {
        return message.getString() + (editable ? "" : " (read-only)") + " = " + value;
    }
}
