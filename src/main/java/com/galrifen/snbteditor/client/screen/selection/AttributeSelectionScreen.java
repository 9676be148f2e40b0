/*
 * Lets the user pick an attribute id from the client level's attribute registry and writes it into
 * the parent editor's state, either as a new attribute entry or as the new id of an existing one.
 * The parent field keeps the editor's SNBTEditorScreen type so its state can be read and a refresh
 * requested; the base class uses the same object to return to.
 */
package com.galrifen.snbteditor.client.screen.selection;

import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;
import com.galrifen.snbteditor.util.ItemEditorState;

import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AttributeSelectionScreen extends AbstractSelectionScreen<ResourceLocation> {

    private final SNBTEditorScreen parent;
    private final ItemEditorState.AttributeEntry editingEntry; // null for new attribute

    public AttributeSelectionScreen(SNBTEditorScreen parent, ItemEditorState.AttributeEntry editingEntry) {
        super(parent, Component.literal("Select Attribute"));
        this.parent = parent;
        this.editingEntry = editingEntry;
    }

    @Override
    protected void loadEntries() {
        // Needs a loaded client level; lookupOrThrow throws if the attribute registry is absent.
        HolderLookup.RegistryLookup<Attribute> reg = Minecraft.getInstance().level.registryAccess().lookupOrThrow(Registries.ATTRIBUTE);
        reg.listElements().forEach(holder -> allEntries.add(holder.key().location()));
    }

    @Override
    protected Component getLabel(ResourceLocation entry) {
        return Component.literal(entry.toString());
    }

    @Override
    protected void onEntrySelected(ResourceLocation id) {
        ItemEditorState state = parent.getState();

        // A null editingEntry creates a new entry with value 1.0, ADD_VALUE and MAINHAND;
        // otherwise the given entry object is changed in place and nothing is added.
        if (editingEntry == null) {
            // New attribute → add to state
            state.attributes.add(new ItemEditorState.AttributeEntry(
                    id,
                    1.0,                             // default value
                    AttributeModifier.Operation.ADD_VALUE,
                    EquipmentSlotGroup.MAINHAND
            ));
        } else {
            // Editing existing attribute → just update the attributeId
            editingEntry.attributeId = id;
            // value, operation, and slot remain unchanged
        }

        parent.refreshCurrentSection();
    }
}
