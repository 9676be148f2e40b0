/*
 * Lets the user pick an enchantment id from the client level's registry and stores it in the
 * parent editor's enchantment map, either as a new entry at level 1 or as a replacement for the id
 * being edited.
 */
package com.galrifen.snbteditor.client.screen.selection;

import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;
import com.galrifen.snbteditor.util.ItemEditorState;

import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentSelectionScreen extends AbstractSelectionScreen<ResourceLocation> {

    private final SNBTEditorScreen parent;
    private final ResourceLocation editingId; // null for new enchantment

    public EnchantmentSelectionScreen(SNBTEditorScreen parent, ResourceLocation editingId) {
        super(parent, Component.literal("Select Enchantment"));
        this.parent = parent;
        this.editingId = editingId;
    }

    @Override
    protected void loadEntries() {
        HolderLookup.RegistryLookup<Enchantment> reg = Minecraft.getInstance().level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        reg.listElements().forEach(holder -> allEntries.add(holder.key().location()));
    }

    @Override
    protected Component getLabel(ResourceLocation entry) {
        return Component.literal(entry.toString());
    }

    @Override
    protected void onEntrySelected(ResourceLocation id) {
        ItemEditorState state = parent.getState();
        if (editingId == null) {
            // Add new enchantment (default level 1)
            state.enchantments.put(id, 1);
        } else {
            // Edit existing enchantment (replace ID, keep level)
            int level = state.enchantments.getOrDefault(editingId, 1);
            // Removing before putting matters when the same id is picked again: the key is removed
            // and then restored, instead of the new put being deleted. For example, editing
            // sharpness at level 5 and picking smite leaves smite at 5; if editingId is missing
            // from the map, the level defaults to 1.
            state.enchantments.remove(editingId);
            state.enchantments.put(id, level);
        }
        parent.refreshCurrentSection();
    }
}
