// Stand-in for Minecraft's Screen: keeps its widgets, is initialised each time it is shown, hands a left click to
// the first widget under it and focuses that widget, and draws its widgets into GuiGraphics' record.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Font font;
    protected final List<Renderable> renderables = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Takes no width or height, unlike Minecraft's init(Minecraft, int, int), which also stores
     * the screen size before rebuilding.
     */
    public final void init(Minecraft minecraft) {
        this.font = minecraft.font;
        renderables.clear();
        children.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    public List<GuiEventListener> children() {
        return children;
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    protected void removeWidget(GuiEventListener widget) {
        renderables.remove(widget);
        children.remove(widget);
    }

    public GuiEventListener getFocused() {
        return focused;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                if (focused != null) focused.setFocused(false);
                focused = child;
                child.setFocused(true);
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Always false here, whereas Minecraft passes scrolls on to the child under the mouse.
        return false;
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) renderable.render(graphics, mouseX, mouseY, partialTick);
    }
}
