/*
 * Builds the attribute modifier tab as pages of four rows, each row editing one entry of
 * state.attributes in place. Each row has a name button that opens AttributeSelectionScreen for
 * that entry, an operation toggle, a box showing the resulting total rather than the stored
 * amount, and a slot toggle. Every label and value is fixed when init builds the widgets, so the
 * toggles and page buttons change state or the page number and then call
 * screen.refreshCurrentSection. Page controls, Add Attribute and Apply sit below the rows.
 */
package com.galrifen.snbteditor.client.screen.sections;

import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;
import com.galrifen.snbteditor.client.screen.selection.AttributeSelectionScreen;
import com.galrifen.snbteditor.util.ItemEditorState;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * AttributeSection - Renders and manages the Attribute Modifiers tab
 * in the SNBT Editor screen. Provides GUI editing of item 
 * attribute modifiers.
 * 
 * Features:
 * - Pagination for long attribute lists
 * - Add / Edit in attribute selector screen
 * - Changing operation (+ / xB / xT)
 * - Changing EquipmentSlotGroup
 * - Changing value
 */
public class AttributeSection {

    private final SNBTEditorScreen screen;
    private final ItemEditorState state;

    // Pagination
    private int page = 0;
    /**
     * Rows per page; the row loop, the page count and nextPage's bound all derive from it.
     */
    private static final int PER_PAGE = 4;

    /**
     * Creates a new AttributeSection.
     */
    public AttributeSection(SNBTEditorScreen screen, ItemEditorState state) {
        this.screen = screen;
        this.state = state;
    }

    /**
     * Uses the attribute's registered default as the base, so the totals shown leave out any other
     * modifiers.
     */
    private double getBaseValue(Attribute attr) {
        return attr.getDefaultValue();
    }

    /**
     * Initializes all widgets for this section.
     */
    public void init() {
        int startY = 65;
        int index = page * PER_PAGE;

        // Walks only the current page's slice: page 2 starts at index 8 and stops after 11 or at
        // the list's end, so the last page may hold fewer than four rows.
        for (int i = index; i < index + PER_PAGE && i < state.attributes.size(); i++) {

            ItemEditorState.AttributeEntry entry = state.attributes.get(i);
            // Rows are 25 pixels apart from y 65, so a page's fourth row sits at y 140, above the
            // page controls at 180.
            int y = startY + ((i - index) * 25);

            Attribute attr = entry.getAttribute();

            // Base value
            double base = getBaseValue(attr);

            // Final value: the amount is added to the base for +, and multiplies it for xB and xT
            double finalValue = entry.operation == AttributeModifier.Operation.ADD_VALUE ? base + entry.value : base * (1 + entry.value);

            // BUTTON: attribute name → open selection screen
            Button nameButton = Button.builder(
                    Component.literal(entry.attributeId.toString()),
                    b -> screen.getMinecraft().setScreen(
                            new AttributeSelectionScreen(screen, entry)
                    )
            ).bounds(120, y, 200, 20).build();

            // FINAL VALUE BOX (Base with Value applied)
            EditBox valueBox = new EditBox(screen.getFont(), 330, y, 40, 20,
                    Component.literal("Value"));

            // Shows the total, not the stored amount: a base of 4 with a multiplicative amount of
            // 0.5 shows 6.0. The box is filled before the responder is attached, so filling it
            // does not write back to the entry.
            valueBox.setValue(String.valueOf(finalValue));

            // Runs on each edit and turns the typed total back into an amount using this row's
            // captured base. With +, a base of 20 and a typed 25 store 5; with xB or xT, a base of
            // 4 and a typed 6 store 0.5. Text that does not parse leaves the amount unchanged, and
            // so does any multiplicative entry whose base is zero.
            valueBox.setResponder(s -> {
                try {
                    double userFinal = Double.parseDouble(s);
                    if (entry.operation == AttributeModifier.Operation.ADD_VALUE) entry.value = userFinal - base;
                    else if (base != 0) entry.value = userFinal / base - 1;
                } catch (Exception ignored) {}
            });

            // BUTTON: operation (+, xB, xT)
            Button modButton = Button.builder(
                    Component.literal(opLabel(entry.operation)),
                    b -> {
                        // The label was fixed at build time, so the refresh is what makes the new
                        // operation visible.
                        entry.operation = nextOperation(entry.operation);
                        screen.refreshCurrentSection();
                    }
            ).bounds(100, y, 20, 20).build();

            // BUTTON: equipment slot
            Button slotButton = Button.builder(
                    Component.literal(slotLabel(entry.slot)),
                    b -> {
                        entry.slot = nextSlot(entry.slot);
                        screen.refreshCurrentSection();
                    }
            ).bounds(380, y, 30, 20).build();

            // Register widgets
            screen.addSectionWidget(nameButton);
            screen.addSectionWidget(valueBox);
            screen.addSectionWidget(modButton);
            screen.addSectionWidget(slotButton);
        }

        // Pagination
        Button prev = Button.builder(Component.literal("<"),
                b -> previousPage()).bounds(180, 180, 20, 20).build();

        Button next = Button.builder(Component.literal(">"),
                b -> nextPage()).bounds(260, 180, 20, 20).build();

        screen.addSectionWidget(prev);
        screen.addSectionWidget(next);

        // Page indicator
        int totalPages = Math.max(1, (int)Math.ceil(state.attributes.size() / (double)PER_PAGE));

        // The page count rounds up and is at least 1: nine entries give ceil(2.25) = 3, and an
        // empty list shows 1 / 1.
        Button pageIndicator = Button.builder(
                Component.literal((page + 1) + " / " + totalPages),
                b -> {}
        ).bounds(205, 180, 50, 20).build();
        // Disabled so the button acts only as a label.
        pageIndicator.active = false;

        screen.addSectionWidget(pageIndicator);

        // Add attribute button (opens selection screen)
        Button addButton = Button.builder(Component.literal("Add Attribute"),
                b -> screen.getMinecraft().setScreen(
                        new AttributeSelectionScreen(screen, null)
                )
        ).bounds(180, 200, 100, 20).build();
        // Unlike the row name buttons, this passes null instead of an entry to the selection
        // screen.
        screen.addSectionWidget(addButton);

        // Apply button
        Button applyButton = Button.builder(Component.literal("Apply"),
                b -> screen.applyItemChanges())
                .bounds(180, 220, 100, 20).build();

        screen.addSectionWidget(applyButton);
    }

    // Cycles through modifier operations
    private AttributeModifier.Operation nextOperation(AttributeModifier.Operation op) {
        // Covers all three operations, so no default is needed; a null operation throws
        // NullPointerException, and so does opLabel.
        return switch (op) {
            case ADD_VALUE -> AttributeModifier.Operation.ADD_MULTIPLIED_BASE;
            case ADD_MULTIPLIED_BASE -> AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;
            case ADD_MULTIPLIED_TOTAL -> AttributeModifier.Operation.ADD_VALUE;
        };
    }

    // Cycles through equipment slots
    private EquipmentSlotGroup nextSlot(EquipmentSlotGroup slot) {
        // The order is MAINHAND, OFFHAND, HEAD, CHEST, LEGS, FEET, ANY, then back to MAINHAND; any
        // other group also goes to MAINHAND through the default.
        if (slot == null) return EquipmentSlotGroup.MAINHAND;
        return switch (slot) {
            case MAINHAND -> EquipmentSlotGroup.OFFHAND;
            case OFFHAND -> EquipmentSlotGroup.HEAD;
            case HEAD -> EquipmentSlotGroup.CHEST;
            case CHEST -> EquipmentSlotGroup.LEGS;
            case LEGS -> EquipmentSlotGroup.FEET;
            case FEET -> EquipmentSlotGroup.ANY;
            default -> EquipmentSlotGroup.MAINHAND;
        };
    }

    // Page controls
    public void nextPage() {
        int total = state.attributes.size();
        // Advances only if the next page would start inside the list: with 9 entries, page 1 moves
        // to page 2 (8 < 9), but page 2 stays because 12 is not below 9.
        if ((page + 1) * PER_PAGE < total) {
            page++;
            screen.refreshCurrentSection();
        }
    }

    public void previousPage() {
        if (page > 0) {
            page--;
            screen.refreshCurrentSection();
        }
    }

    // Slot name label
    private String slotLabel(EquipmentSlotGroup slot) {
        // Null and ANY both show "-"; any group not listed shows "?".
        if (slot == null) return "-";
        return switch (slot) {
            case MAINHAND -> "MH";
            case OFFHAND -> "OH";
            case HEAD -> "HD";
            case CHEST -> "CH";
            case LEGS -> "LG";
            case FEET -> "FT";
            case ANY -> "-";
            default -> "?";
        };
    }

    // Operation label
    private String opLabel(AttributeModifier.Operation op) {
        return switch (op) {
            case ADD_VALUE -> "+";
            case ADD_MULTIPLIED_BASE -> "xB";
            case ADD_MULTIPLIED_TOTAL -> "xT";
        };
    }

    /**
     * Renders the Attributes tab header.
     */
    public void render(GuiGraphics graphics) {
        // Draws only the tab title; the widgets are handed to the screen in init rather than drawn
        // here.
        graphics.drawString(screen.getFont(), "Attributes", 180, 50, 0xFFFFFF);
    }
}
