/*
 * Lets the user pick an item id from the client level's item registry, stores it as the parent
 * editor's item id, then asks the parent to refresh its current section.
 */
package com.galrifen.snbteditor.client.screen.selection;

import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;
import com.galrifen.snbteditor.util.ItemEditorState;

import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemSelectionScreen extends AbstractSelectionScreen<ResourceLocation> {

    private final SNBTEditorScreen parent;

    public ItemSelectionScreen(SNBTEditorScreen parent) {
        super(parent, Component.literal("Select Item"));
        this.parent = parent;
    }

    @Override
    protected void loadEntries() {
        // Requires a loaded client level; lookupOrThrow throws if the item registry is absent.
        HolderLookup.RegistryLookup<Item> reg = Minecraft.getInstance().level.registryAccess().lookupOrThrow(Registries.ITEM);
        reg.listElements().forEach(holder -> allEntries.add(holder.key().location()));
    }

    @Override
    protected Component getLabel(ResourceLocation entry) {
        return Component.literal(entry.toString());
    }

    @Override
    protected void onEntrySelected(ResourceLocation id) {
        ItemEditorState state = parent.getState();
        // Only the item id is replaced; every other field of the state is left as it was.
        state.itemId = id;
        parent.refreshCurrentSection();
    }
}
