package com.galrifen.snbteditor.client.screen.sections;

import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;
import com.galrifen.snbteditor.util.ItemEditorState;
import com.galrifen.snbteditor.util.SNBTUtil;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

/**
 * SNBTSection - Renders and manages the SNBT tab
 * in the SNBTEditorScreen.
 *
 * Handles:
 * - Displaying the item in SNBT
 * - Parsing and applying changes from SNBT
 * - Formatting output using SNBTUtil
 */
public class SNBTSection {

    // Reference to the main SNBT editor screen
    private final SNBTEditorScreen screen;

    // Multi-line text box widget for SNBT display/editing
    private MultiLineEditBox snbtBox;

    // Why the last Apply failed, drawn under the text box
    private String error = "";

    /**
     * Constructor: stores a reference to the main screen
     */
    public SNBTSection(SNBTEditorScreen screen) {
        this.screen = screen;
    }

    /**
     * Initializes the SNBT tab layout
     */
    public void init() {
        // Large multi-line text box to display SNBT
        snbtBox = new MultiLineEditBox(
                screen.getFont(),
                100, 70, 360, 130,
                Component.literal("SNBT"),
                Component.empty()
        );

        // Populate initial SNBT content
        snbtBox.setValue(buildPrettySNBT(screen.getState()));
        // Text box is not focused by default
        snbtBox.setFocused(false);
        screen.addSectionWidget(snbtBox);
        // Cleared on every init so a failure message does not survive a rebuild of the tab.
        error = "";
    }

    /**
     * Builds a full NBT representation of the current item using SNBTUtil
     */
    private String buildPrettySNBT(ItemEditorState state) {

        // Copy of current item stack
        ItemStack stack = screen.getBaseItem().copy();

        // Needed to serialize within current registry context
        HolderLookup.Provider provider = Minecraft.getInstance().level.registryAccess();

        // Convert ItemStack -> CompoundTag
        CompoundTag tag = (CompoundTag) stack.saveOptional(provider);

        // Pretty-print SNBT using SNBTUtil
        return SNBTUtil.format(tag);
    }

    /**
     * Parses the SNBT written in the text box back into an ItemStack
     * and updates the main screen's base item
     */
    public boolean syncStateFromSNBT() {
        // On any failure the base item and the typed text are left as they are, and false is
        // returned.
        try {
            String raw = snbtBox.getValue();

            // Parse SNBT into NBT tag
            CompoundTag tag = TagParser.parseTag(raw);

            // Registry context needed for ItemStack.parse
            HolderLookup.Provider provider = Minecraft.getInstance().level.registryAccess();

            // Convert back to ItemStack
            Optional<ItemStack> opt = ItemStack.parse(provider, tag);
            // An empty result is turned into an exception so it is reported the same way as a
            // syntax error.
            ItemStack newStack = opt.orElseThrow(() -> new IllegalArgumentException("Unknown item or invalid components"));

            // Replace base item
            screen.setBaseItemFromSNBT(newStack);
            return true;

        } catch (Exception e) {
            // If parsing fails, show error under the textbox, keeping the text
            error = "ERROR: " + e.getMessage();
            return false;
        }
    }

    /**
     * Applies modified SNBT fields to ItemEditorState.
     * Allows manual editing of item components.
     */
    private void applyParsedToState(CompoundTag tag) {
        ItemEditorState state = screen.getState();

        // Item ID
        if (tag.contains("id")) {
            // A malformed ID leaves itemId null.
            state.itemId = ResourceLocation.tryParse(tag.getString("id"));
        }

        // Item count
        if (tag.contains("count")) {
            // Only keys present in the tag overwrite state. Absent keys keep their current values.
            state.count = tag.getInt("count");
        }

        // Without a components tag, name, enchantments and attributes stay untouched.
        if (!tag.contains("components")) return;

        CompoundTag components = tag.getCompound("components");

        // Item name
        if (components.contains("minecraft:custom_name")) {
            // All quote characters, escaped or not, are removed. Any other JSON structure stays in
            // the name.
            String rawName = components.getString("minecraft:custom_name");
            // Extract simple text by stripping quotes
            state.name = rawName.replace("\\\"", "").replace("\"", "");
        }

        // Enchantments
        if (components.contains("minecraft:enchantments")) {
            CompoundTag enchTag = components.getCompound("minecraft:enchantments");
            CompoundTag levels = enchTag.getCompound("levels");
            // Cleared only when the component is present, then fully replaced by the parsed
            // levels.
            state.enchantments.clear();
            for (String key : levels.getAllKeys()) {
                state.enchantments.put(ResourceLocation.tryParse(key), levels.getInt(key));
            }
        }

        // Attributes
        if (components.contains("minecraft:attribute_modifiers")) {

            CompoundTag attrTag = components.getCompound("minecraft:attribute_modifiers");
            ListTag list = attrTag.getList("modifiers", Tag.TAG_COMPOUND);

            // Existing entries are dropped and rebuilt from the list, in list order.
            state.attributes.clear();

            // Reconstruct attribute entries
            for (int i = 0; i < list.size(); i++) {

                CompoundTag entry = list.getCompound(i);

                // Missing fields read as empty or zero in NBT, so an entry without operation or
                // slot gets add_value and MAINHAND.
                state.attributes.add(new ItemEditorState.AttributeEntry(
                        ResourceLocation.tryParse(entry.getString("id")),
                        entry.getDouble("amount"),
                        parseOperation(entry.getString("operation")),
                        parseSlot(entry.getString("slot"))
                ));
            }
        }
    }

    /**
     * Converts operation string into enum
     */
    private AttributeModifier.Operation parseOperation(String s) {
        return switch (s) {
            case "add_value" -> AttributeModifier.Operation.ADD_VALUE;
            case "add_multiplied_total" -> AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;
            case "add_multiplied_base" -> AttributeModifier.Operation.ADD_MULTIPLIED_BASE;
            // Any unrecognised operation name is treated as add_value.
            default -> AttributeModifier.Operation.ADD_VALUE;
        };
    }

    /**
     * Converts slot string into enum
     */
    private EquipmentSlotGroup parseSlot(String s) {
        return switch (s) {
            case "mainhand" -> EquipmentSlotGroup.MAINHAND;
            case "offhand" -> EquipmentSlotGroup.OFFHAND;
            case "head" -> EquipmentSlotGroup.HEAD;
            case "chest" -> EquipmentSlotGroup.CHEST;
            case "legs" -> EquipmentSlotGroup.LEGS;
            case "feet" -> EquipmentSlotGroup.FEET;
            // Any other slot name, such as any, hand or armor, maps to MAINHAND.
            default -> EquipmentSlotGroup.MAINHAND;
        };
    }

    /**
     * Renders static labels for SNBT tab
     */
    public void render(GuiGraphics graphics) {
        graphics.drawString(screen.getFont(), "SNBT Editor", 180, 50, 0xFFFFFF);
        // Stays blank until an Apply fails.
        graphics.drawString(screen.getFont(), error, 100, 205, 0xFF5555);
    }
}
