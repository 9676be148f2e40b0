/*
 * Builds the General tab, writing name and count edits straight into the shared ItemEditorState.
 * It holds an item button that opens ItemSelectionScreen and a name box whose every edit writes
 * state.name and restyles a preview button. A formatting button opens NameFormatSelectorScreen, a
 * count box parses into state.count, and a read-only box shows the stack size. The widget fields
 * are reassigned on each init, and render draws the matching labels at x 100.
 */
package com.galrifen.snbteditor.client.screen.sections;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;
import com.galrifen.snbteditor.client.screen.selection.ItemSelectionScreen;
import com.galrifen.snbteditor.client.screen.selection.NameFormatSelectorScreen;
import com.galrifen.snbteditor.util.ItemEditorState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * GeneralSection - Renders and manages the General tab
 * in the SNBT Editor screen.
 * 
 * Handles:
 * - Item selection
 * - Item name editing and formatting
 * - Item count editing
 * - Stack size display (read-only)
 */
public class GeneralSection {

    // Reference to main screen
    private final SNBTEditorScreen screen;

    // Shared state for all sections
    private final ItemEditorState state;

    // Widgets for this section
    private EditBox nameBox;
    private EditBox countBox;
    private EditBox stackSizeBox;
    private Button itemButton;
    private Button nameButton;
    private Button previewButton;

    /**
     * Creates a new GeneralSection.
     */
    public GeneralSection(SNBTEditorScreen screen, ItemEditorState state) {
        this.screen = screen;
        this.state = state;
    }

    /**
     * Initializes all widgets for this section.
     */
    public void init() {

        /* ------------------------------------
           ITEM SELECTION FIELD
           ------------------------------------ */
        itemButton = Button.builder(
                Component.literal(getItemID()),
                b -> openItemSelector()
        ).bounds(180, 65, 250, 20).build();

        /* ------------------------------------
           NAME FIELD + formatting buttons
           ------------------------------------ */
        nameBox = new EditBox(screen.getFont(), 180, 95, 120, 20, Component.literal("Name"));
        // Clicking does nothing; the button only shows the styled name, and it is built before
        // nameBox gets the responder that updates its message.
        previewButton = Button.builder(
                buildNamePreview(),
                btn -> {}
        )
        .bounds(305, 95, 120, 20)
        .build();
        // Sits on the item row at x 450, clear of the 250-wide item button, which ends at 430.
        nameButton = Button.builder(
                Component.literal("\ud83c\udfa8"),
                b -> openNameFormatting()
        )
        .bounds(450, 65, 20, 20)
        .build();

        // The saved name is loaded before the responder is attached, so filling the box neither
        // writes back to state nor rebuilds the preview.
        nameBox.setValue(state.name);
        nameBox.setResponder(text -> {
            state.name = text;
            previewButton.setMessage(buildNamePreview());
        });

        /* ------------------------------------
           COUNT FIELD
           ------------------------------------ */
        countBox = new EditBox(screen.getFont(), 180, 125, 100, 20, Component.literal("Count"));
        countBox.setValue(String.valueOf(state.count));
        // Text that is not an integer, including empty text or a value past int range, throws and
        // leaves state.count at its last parsed value.
        countBox.setResponder(text -> {
            try {
                state.count = Integer.parseInt(text);
            } catch (Exception ignored) {}
        });

        /* ------------------------------------
           STACK SIZE (READ-ONLY)
           ------------------------------------ */
        stackSizeBox = new EditBox(screen.getFont(), 180, 155, 100, 20, Component.literal("Stack Size"));
        // Read-only and filled once from state.maxStackSize, so it changes only when init runs
        // again.
        stackSizeBox.setEditable(false);
        stackSizeBox.setValue(String.valueOf(state.maxStackSize));

        // Add widgets to the main screen
        screen.addSectionWidget(itemButton);
        screen.addSectionWidget(nameBox);
        screen.addSectionWidget(countBox);
        screen.addSectionWidget(stackSizeBox);
        screen.addSectionWidget(nameButton);
        screen.addSectionWidget(previewButton);
    }

    /**
     * Returns the current item ID or "minecraft:air".
     */
    private String getItemID() {
        // Falls back to the air id when no item is chosen, so the item button always has a label.
        return state.itemId != null ? state.itemId.toString() : "minecraft:air";
    }

    /**
     * Opens item selection screen.
     */
    private void openItemSelector() {
        Minecraft.getInstance().setScreen(new ItemSelectionScreen(screen));
    }

    /**
     * Opens name formatting screen.
     */
    private void openNameFormatting() {
        Minecraft.getInstance().setScreen(new NameFormatSelectorScreen(screen));
    }

    /**
     * Builds a JSON text component that holds the name, adds each style flag only when it is set
     * and adds a color only when it is non-empty. It then decodes that with
     * ComponentSerialization.CODEC; a bold red "Sword" becomes
     * {"text":"Sword","bold":true,"color":"red"}. If decoding fails, for example on a color string
     * the codec rejects, the preview falls back to the plain unstyled name.
     */
    private Component buildNamePreview() {

        JsonObject obj = new JsonObject();
        obj.addProperty("text", state.name);

        if (state.nameBold) obj.addProperty("bold", true);
        if (state.nameUnderline) obj.addProperty("underlined", true);
        if (state.nameItalic) obj.addProperty("italic", true);
        if (state.nameObfuscated) obj.addProperty("obfuscated", true);

        if (state.nameColor != null && !state.nameColor.isEmpty()) {
            obj.addProperty("color", state.nameColor);
        }

        return ComponentSerialization.CODEC.parse(JsonOps.INSTANCE, obj)
                .result()
                .orElse(Component.literal(state.name));
    }

    /**
     * Renders section labels directly in the screen.
     */
    public void render(GuiGraphics graphics) {
        // Labels sit at x 100, left of the widgets at 180, and 5 pixels below each widget's top
        // edge.
        graphics.drawString(screen.getFont(), "Item:", 100, 70, 0xFFFFFF);
        graphics.drawString(screen.getFont(), "Name:", 100, 100, 0xFFFFFF);
        graphics.drawString(screen.getFont(), "Count:", 100, 130, 0xFFFFFF);
        graphics.drawString(screen.getFont(), "Stack Size:", 100, 160, 0xFFFFFF);

        // Section title
        graphics.drawString(screen.getFont(), "General", 180, 50, 0xFFFFFF);
    }
}
