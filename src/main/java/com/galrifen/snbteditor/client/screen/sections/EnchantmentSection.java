/*
 * Builds the Enchantments tab of the editor screen from the shared item state. Each call to init
 * adds widgets for one page to the screen: a row per enchantment, with a name button that opens
 * the selection screen for that id and a level box that writes parsed levels straight into the
 * state's enchantment map. The paging buttons move the page field, which is kept between init
 * calls, and then ask the screen to refresh the current section. render draws only the header
 * text.
 */
package com.galrifen.snbteditor.client.screen.sections;

import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;
import com.galrifen.snbteditor.client.screen.selection.EnchantmentSelectionScreen;
import com.galrifen.snbteditor.util.ItemEditorState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * EnchantmentSection - Renders and manages the Enchantments tab
 * in the SNBT Editor screen.
 * 
 * Allows:
 * - Editing enchantment levels
 * - Changing enchantment via the selection screen
 * - Pagination of enchants
 * - Adding new enchantments
 */
public class EnchantmentSection {

    private final SNBTEditorScreen screen;
    private final ItemEditorState state;

    // Current page for pagination
    private int page = 0;
    /**
     * Rows shown per page, so 9 enchantments give ceil(9 / 4) = 3 pages.
     */
    private static final int PER_PAGE = 4;

    // Dynamic widget lists for this section
    private final List<Button> nameButtons = new ArrayList<>();
    /**
     * Filled row by row in the same order, so index k in both lists refers to the same
     * enchantment.
     */
    private final List<EditBox> levelBoxes = new ArrayList<>();

    /**
     * Creates a new EnchantmentSection.
     */
    public EnchantmentSection(SNBTEditorScreen screen, ItemEditorState state) {
        this.screen = screen;
        this.state = state;
    }

    /**
     * Initializes all widgets for this section.
     */
    public void init() {
        int startY = 65;
        // Index of the first entry on this page; zero-based page 1 starts at entry 4.
        int index = page * PER_PAGE;

        // Enchants list (temporary)
        List<Map.Entry<ResourceLocation, Integer>> entries = new ArrayList<>(
                state.enchantments.entrySet()
        );

        // Stops at the page end or the list end, so a last page can be short: 6 entries on page 1
        // show only entries 4 and 5, in the map's iteration order.
        for (int i = index; i < index + PER_PAGE && i < entries.size(); i++) {

            var entry = entries.get(i);
            ResourceLocation id = entry.getKey();
            int level = entry.getValue();

            // Rows are 25 pixels apart, giving y values 65, 90, 115 and 140.
            int y = startY + ((i - index) * 25);

            /* -----------------------------
               BUTTON → Open SelectionScreen
               ----------------------------- */
            Button nameButton = Button.builder(
                    Component.literal(id.toString()),
                    b -> screen.getMinecraft().setScreen(
                            new EnchantmentSelectionScreen(screen, id)
                    )
            ).bounds(120, y, 200, 20).build();

            /* -----------------------------
               Level box (EditBox)
               ----------------------------- */
            EditBox levelBox = new EditBox(screen.getFont(), 330, y, 40, 20,
                    Component.literal("Lvl"));
            levelBox.setValue(String.valueOf(level));

            // Runs on every edit; text that is not an integer (empty, a lone "-", or out of int
            // range) throws and is ignored, leaving the previous level in the map, while any
            // parsed value, including 0 or a negative number, is stored as is.
            levelBox.setResponder(s -> {
                try {
                    int newLevel = Integer.parseInt(s);
                    state.enchantments.put(id, newLevel);
                } catch (Exception ignored) {}
            });

            nameButtons.add(nameButton);
            levelBoxes.add(levelBox);

            screen.addSectionWidget(nameButton);
            screen.addSectionWidget(levelBox);
        }

        /* Pagination Buttons */
        Button prev = Button.builder(Component.literal("<"),
                b -> previousPage()).bounds(180, 180, 20, 20).build();

        Button next = Button.builder(Component.literal(">"),
                b -> nextPage()).bounds(260, 180, 20, 20).build();

        screen.addSectionWidget(prev);
        screen.addSectionWidget(next);

        // Page indicator
        int totalPages = Math.max(1, (int)Math.ceil(entries.size() / (double)PER_PAGE));
        // totalPages is floored at 1 so an empty map shows "1 / 1"; 5 entries give ceil(1.25) = 2.
        Button pageIndicator = Button.builder(
                Component.literal((page + 1) + " / " + totalPages),
                b -> {}
        ).bounds(205, 180, 50, 20).build();
        // Disabled so it only shows the page label and cannot be clicked.
        pageIndicator.active = false;
        screen.addSectionWidget(pageIndicator);

        /* -----------------------------
           BUTTON → Add new enchantment
           ----------------------------- */
        Button addButton = Button.builder(
                Component.literal("Add Enchant"),
                b -> screen.getMinecraft().setScreen(
                        new EnchantmentSelectionScreen(screen, null)
                )
        ).bounds(180, 200, 100, 20).build();

        // Same selection screen as the name buttons, but given a null id instead of an existing
        // one.
        screen.addSectionWidget(addButton);

        // Apply changes
        Button applyButton = Button.builder(
                Component.literal("Apply"),
                b -> screen.applyItemChanges()
        ).bounds(180, 220, 100, 20).build();

        // Level edits are already in the state, so Apply only hands off to the screen.
        screen.addSectionWidget(applyButton);
    }

    /**
     * Goes to next page.
     */
    public void nextPage() {
        int total = state.enchantments.size();
        // Moves on only if an entry lies past this page: with 8 entries on page 1, 2 * 4 = 8 is
        // not below 8, so the page stays.
        if ((page + 1) * PER_PAGE < total) {
            page++;
            screen.refreshCurrentSection();
        }
    }

    /**
     * Goes to previous page.
     */
    public void previousPage() {
        // Page 0 is the lower bound.
        if (page > 0) {
            page--;
            screen.refreshCurrentSection();
        }
    }

    /**
     * Renders the Enchantments tab header.
     */
    public void render(GuiGraphics graphics) {
        // Only the header is drawn here; the rows are widgets drawn by the screen.
        graphics.drawString(screen.getFont(), "Enchantments", 180, 50, 0xFFFFFF);
    }
}
