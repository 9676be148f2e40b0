// Stand-in for Minecraft's AbstractWidget: a box on the screen that takes left clicks when active and records itself when drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected final int x, y, width, height;
    protected Component message;
    public boolean active = true;
    private boolean focused;
    private Integer fgColor;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setFGColor(int color) {
        fgColor = color;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    protected String text() {
        return message.getString();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws nothing, unlike Minecraft: it only appends one line describing the widget's class,
        // bounds, state, colour and text to the graphics record.
        graphics.lines.add(getClass().getSimpleName() + " " + x + "," + y + " " + width + "x" + height
                + (active ? "" : " inactive") + (focused ? " focused" : "")
                + (fgColor == null ? "" : String.format(" #%06X", fgColor)) + ": " + text());
    }
}
