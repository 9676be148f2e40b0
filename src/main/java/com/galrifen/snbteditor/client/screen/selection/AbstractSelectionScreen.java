/*
 * Shows a searchable column of buttons, one per entry, and hands the clicked entry to a subclass
 * before returning to the parent screen. init loads allEntries through loadEntries, copies them
 * into filteredEntries and builds the buttons. Each search edit refilters from allEntries and
 * rebuilds the buttons, so allEntries stays the unfiltered source.
 */
package com.galrifen.snbteditor.client.screen.selection;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractSelectionScreen<T> extends Screen {
    protected final Screen parent;
    protected final List<T> allEntries = new ArrayList<>();
    protected final List<T> filteredEntries = new ArrayList<>();
    protected EditBox searchBox;
    protected final List<AbstractWidget> entryButtons = new ArrayList<>();

    protected AbstractSelectionScreen(Screen parent, Component title) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void init() {
        searchBox = new EditBox(font, 40, 20, 200, 20, Component.literal("Search"));
        searchBox.setResponder(this::onSearchChanged);
        addRenderableWidget(searchBox);

        // Screen can run init again, such as on resize, so clearing first keeps the entries from
        // being loaded twice.
        allEntries.clear();
        loadEntries(); // fill allEntries
        filteredEntries.clear();
        filteredEntries.addAll(allEntries);
        rebuildEntryButtons();
    }

    protected abstract void loadEntries(); // subclasses fill allEntries
    protected abstract Component getLabel(T entry);
    protected abstract void onEntrySelected(T entry);

    protected void onSearchChanged(String text) {
        filteredEntries.clear();
        // Matching is a case-insensitive substring test on the label text: the query "Sharp"
        // becomes "sharp" and keeps "minecraft:sharpness".
        String query = text.toLowerCase();
        for (T e : allEntries) {
            String label = getLabel(e).getString().toLowerCase();
            if (label.contains(query)) filteredEntries.add(e);
        }
        rebuildEntryButtons();
    }

    protected void rebuildEntryButtons() {
        // Old buttons are detached before the list is cleared; otherwise buttons from the previous
        // filter would stay drawn and clickable.
        for (AbstractWidget w : entryButtons) removeWidget(w);
        entryButtons.clear();

        int y = 50;
        for (T entry : filteredEntries) {
            // The selection runs before the screen switch, so the subclass updates its target
            // while this screen is still current.
            Button b = Button.builder(getLabel(entry), btn -> {
                onEntrySelected(entry);
                Minecraft.getInstance().setScreen(parent);
            }).bounds(40, y, 300, 20).build();
            entryButtons.add(b);
            addRenderableWidget(b);
            // Buttons are stacked 25 pixels apart starting at y = 50, so the third entry lands at
            // y = 100.
            y += 25;
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(font, getTitle().getString(), 40, 8, 0xFFFFFF);
    }
}
