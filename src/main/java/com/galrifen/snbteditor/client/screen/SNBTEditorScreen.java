/*
 * Client screen that edits a snapshot of the player's main-hand item. The snapshot is loaded into
 * a shared ItemEditorState, and four tab sections read and change that state. Each section gets
 * the screen and the state in its constructor and adds widgets through addSectionWidget, so
 * switching tabs can remove only those widgets. Apply rebuilds an ItemStack from the state, or
 * takes baseItem on the SNBT tab, sends it in an ApplyItemPacket and closes the screen. init has
 * to run before refreshCurrentSection, render or apply, because those use the section objects and
 * baseItem that init sets up.
 */
package com.galrifen.snbteditor.client.screen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.galrifen.snbteditor.client.screen.sections.AttributeSection;
import com.galrifen.snbteditor.client.screen.sections.EnchantmentSection;
import com.galrifen.snbteditor.client.screen.sections.GeneralSection;
import com.galrifen.snbteditor.client.screen.sections.SNBTSection;
import com.galrifen.snbteditor.network.ApplyItemPacket;
import com.galrifen.snbteditor.network.NetworkHandler;
import com.galrifen.snbteditor.util.ItemEditorState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.jetbrains.annotations.NotNull;

public class SNBTEditorScreen extends Screen {
    /**
     * Set once from the main hand on the first init and kept across later inits, such as a resize.
     * Its component patch is the starting point for the built item, and setBaseItemFromSNBT
     * replaces it.
     */
    private ItemStack baseItem;
    /**
     * Shared with the General, Enchantment and Attribute sections, which edit it in place. A null
     * itemId means nothing has been loaded yet.
     */
    private final ItemEditorState state = new ItemEditorState();
    /**
     * Index into tabs; the values 0 to 3 match the cases in refreshCurrentSection, render and
     * applyItemChanges.
     */
    private int selectedTab = 0;
    private final String[] tabs = {"General", "Enchantments", "Attributes", "SNBT"};

    private GeneralSection generalSection;
    private EnchantmentSection enchantmentSection;
    private AttributeSection attributeSection;
    private SNBTSection snbtSection;

    /**
     * Only the current tab's widgets, so clearing them leaves the Apply button in place.
     */
    private final List<AbstractWidget> sectionWidgets = new ArrayList<>();

    private Button applyButton;

    public SNBTEditorScreen() {
        super(Component.literal("SNBT Editor"));
    }

    /**
     * Needs a loaded client level; lookupOrThrow throws if the registry is absent.
     */
    private HolderLookup.RegistryLookup<Enchantment> getEnchantmentRegistry() {
        HolderLookup.Provider provider =
                Minecraft.getInstance().level.registryAccess();

        return provider.lookupOrThrow(Registries.ENCHANTMENT);
    }

    private HolderLookup.RegistryLookup<Attribute> getAttributeRegistry() {
        HolderLookup.Provider provider = Minecraft.getInstance().level.registryAccess();

        return provider.lookupOrThrow(Registries.ATTRIBUTE);
    }

    @Override
    protected void init() {
        // init runs again whenever the screen is resized, so this guard keeps the original
        // snapshot instead of re-reading the hand.
        if (baseItem == null && Minecraft.getInstance().player != null) {
            baseItem = Minecraft.getInstance().player.getMainHandItem().copy();
        }

        // Loading only while itemId is unset keeps the user's edits when init runs again.
        if (state.itemId == null) {
            loadStateFromItem(baseItem);
        }

        // The sections are rebuilt on each init because Screen clears all widgets before calling
        // init.
        generalSection = new GeneralSection(this, state);
        enchantmentSection = new EnchantmentSection(this, state);
        attributeSection = new AttributeSection(this, state);
        snbtSection = new SNBTSection(this);

        applyButton = Button.builder(Component.literal("Apply"), b -> applyItemChanges())
                .bounds(180, 220, 100, 20)
                .build();
        addRenderableWidget(applyButton);

        // Adds the selected tab's widgets after the Apply button.
        refreshCurrentSection();
    }

    /**
     * Builds a text-component JSON object from the state and decodes it with the component codec.
     * For example, the name Sword set bold with color red becomes
     * {"text":"Sword","bold":true,"color":"red"}. If decoding fails, for instance on a color value
     * the codec rejects, the name falls back to unstyled plain text.
     */
    private Component buildFormattedName() {

        // Start with base JSON object
        JsonObject obj = new JsonObject();
        obj.addProperty("text", state.name);

        // Apply flags
        if (state.nameBold) obj.addProperty("bold", true);
        if (state.nameUnderline) obj.addProperty("underlined", true);
        if (state.nameItalic) obj.addProperty("italic", true);
        if (state.nameObfuscated) obj.addProperty("obfuscated", true);

        // Apply color
        if (state.nameColor != null && !state.nameColor.isEmpty()) {
            obj.addProperty("color", state.nameColor);
        }

        // JSON -> Component via codec
        return ComponentSerialization.CODEC
                .parse(JsonOps.INSTANCE, obj)
                .result()
                .orElse(Component.literal(state.name)); // fallback to plain text
    }

    public void loadStateFromItem(ItemStack stack) {
        // Clearing first stops values from a previous item leaking in; an empty stack leaves the
        // state cleared.
        state.clear();
        if (stack.isEmpty()) return;

        // orElseThrow requires the item holder to carry a registry key.
        state.itemId = stack.getItemHolder().unwrapKey().orElseThrow().location();
        state.count = stack.getCount();
        state.maxStackSize = stack.getMaxStackSize();

        // --- NAME JSON INITIALIZATION ---
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            Component nameComponent = stack.get(DataComponents.CUSTOM_NAME);

            // Store the simple, flat string for the "Name" text field
            state.name = nameComponent.getString();

            // Encode to JSON to inspect the component's styling
            DataResult<JsonElement> encoded = ComponentSerialization.CODEC.encodeStart(JsonOps.INSTANCE, nameComponent);

            if (encoded.result().isPresent()) {
                JsonElement json = encoded.result().get();

                // If it's NOT just a simple literal text component, treat it as complex JSON
                boolean isSimpleLiteral = json.isJsonObject() &&
                        json.getAsJsonObject().has("text") &&
                        json.getAsJsonObject().size() == 1;

                if (!isSimpleLiteral) {
                    // Read styling flags from the component JSON
                    applyNameJson(json.toString());
                } else {
                    // Simple literal text component: reset styling flags
                    state.nameBold = false;
                    state.nameUnderline = false;
                    state.nameItalic = false;
                    state.nameObfuscated = false;
                    state.nameColor = null;
                }
            } else {
                // Encoding failed, so styling is reset while the flattened name is kept.
                state.nameBold = false;
                state.nameUnderline = false;
                state.nameItalic = false;
                state.nameObfuscated = false;
                state.nameColor = null;
            }
        }

        // --- ENCHANTMENTS ---
        ItemEnchantments ench = stack.get(DataComponents.ENCHANTMENTS);
        if (ench != null) {
            ench.entrySet().forEach(entry -> {
                ResourceLocation id = entry.getKey().unwrapKey().orElseThrow().location();
                // Keyed by enchantment id, so each enchantment holds a single level.
                state.enchantments.put(id, entry.getIntValue());
            });
        }

        // --- ATTRIBUTES ---
        ItemAttributeModifiers mods = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        if (mods != null) {
            // The modifier's own id is dropped here; buildFinalItemFromState creates new ids from
            // the attribute id.
            for (ItemAttributeModifiers.Entry e : mods.modifiers()) {
                ResourceLocation attrId = e.attribute().unwrapKey().orElseThrow().location();
                AttributeModifier mod = e.modifier();

                state.attributes.add(new ItemEditorState.AttributeEntry(attrId, mod.amount(), mod.operation(), e.slot()));
            }
        }
    }

    /**
     * Creates a new stack from itemId and count, then applies baseItem's component patch so
     * components the editor does not model carry over. The name, enchantments and attribute
     * modifiers are then overwritten from the state.
     */
    private ItemStack buildFinalItemFromState() {
        Item item = BuiltInRegistries.ITEM.get(state.itemId);
        ItemStack result = new ItemStack(item, state.count);
        // The patch also brings in the original name, enchantments and modifiers, which the steps
        // below replace or remove.
        result.applyComponents(baseItem.getComponentsPatch());

        // --- NAME ---
        if (!state.name.isEmpty()) {
            result.set(DataComponents.CUSTOM_NAME, buildFormattedName());
        } else {
            result.remove(DataComponents.CUSTOM_NAME);
        }

        // Enchantments
        HolderLookup.RegistryLookup<Enchantment> enchReg = getEnchantmentRegistry();
        // Starts from empty rather than from the base enchantments, so any enchantment removed
        // from the state is dropped instead of merged back in.
        ItemEnchantments.Mutable enchMutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

        for (var entry : state.enchantments.entrySet()) {
            ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, entry.getKey());

            // Throws if the id is not in the level's enchantment registry.
            Holder<Enchantment> holder = enchReg.getOrThrow(key);

            enchMutable.set(holder, entry.getValue());
        }

        // Apply final enchantments
        result.set(DataComponents.ENCHANTMENTS, enchMutable.toImmutable());

        // Attributes
        HolderLookup.RegistryLookup<Attribute> attrReg = getAttributeRegistry();
        List<ItemAttributeModifiers.Entry> entries = new ArrayList<>();

        for (var e : state.attributes) {
            ResourceKey<Attribute> key = ResourceKey.create(Registries.ATTRIBUTE, e.attributeId);
            Holder<Attribute> attrHolder = attrReg.getOrThrow(key);

            // Modifiers on the same attribute need ids of their own
            long same = entries.stream().filter(other -> other.attribute().equals(attrHolder)).count();
            AttributeModifier mod = new AttributeModifier(same == 0 ? e.attributeId : e.attributeId.withSuffix("_" + same), e.value, e.operation);

            entries.add(new ItemAttributeModifiers.Entry(attrHolder, mod, e.slot));
        }

        // The boolean is the component's tooltip-visibility flag, set to true here.
        ItemAttributeModifiers mods = new ItemAttributeModifiers(entries, true);

        result.set(DataComponents.ATTRIBUTE_MODIFIERS, mods);

        return result;
    }

    /**
     * Removes the previous tab's widgets, then lets the selected section add its own through
     * addSectionWidget.
     */
    public void refreshCurrentSection() {
        clearSectionWidgets();

        switch (selectedTab) {
            case 0 -> generalSection.init();
            case 1 -> enchantmentSection.init();
            case 2 -> attributeSection.init();
            case 3 -> snbtSection.init();
        }
    }

    /**
     * Tracked so that clearSectionWidgets can remove it when the tab changes.
     */
    public void addSectionWidget(AbstractWidget widget) {
        sectionWidgets.add(widget);
        addRenderableWidget(widget);
    }

    public void clearSectionWidgets() {
        for (AbstractWidget widget : sectionWidgets) {
            removeWidget(widget);
        }
        sectionWidgets.clear();
    }

    /**
     * Removes the widget from both children and renderables, so it stops receiving input and stops
     * being drawn.
     */
    private void removeWidget(AbstractWidget widget) {
        this.children().remove(widget);
        this.renderables.remove(widget);
    }


    private void onPrevPage() {
        if (selectedTab == 1) enchantmentSection.previousPage();
        if (selectedTab == 2) attributeSection.previousPage();
    }

    private void onNextPage() {
        if (selectedTab == 1) enchantmentSection.nextPage();
        if (selectedTab == 2) attributeSection.nextPage();
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so widgets and text appear on top of it.
        renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(font, "SNBT Editor", 20, 20, 0xFFFFFF);

        renderTabs(graphics);

        switch (selectedTab) {
            case 0 -> generalSection.render(graphics);
            case 1 -> enchantmentSection.render(graphics);
            case 2 -> attributeSection.render(graphics);
            case 3 -> snbtSection.render(graphics);
        }
    }

    /**
     * Tab labels sit at x=20 and y=70, 100, 130 and 160. mouseClicked uses matching 70-by-20 hit
     * boxes at the same positions.
     */
    private void renderTabs(GuiGraphics graphics) {
        int y = 70;
        for (int i = 0; i < tabs.length; i++) {
            int colour = (selectedTab == i) ? 0xFFFFFF : 0xAAAAAA;
            graphics.drawString(font, tabs[i], 20, y, colour);
            y += 30;
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A left click on a tab label is handled here before widgets see it; every other click
        // goes to super.
        if (button == 0) {
            int y = 70;
            for (int i = 0; i < tabs.length; i++) {
                if (mouseX >= 20 && mouseX <= 90 && mouseY >= y && mouseY <= y + 20) {
                    selectedTab = i;
                    refreshCurrentSection();
                    return true;
                }
                y += 30;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * A missing flag reads as false and a missing color as null. A parse or type error is
     * swallowed, leaving any fields assigned before it unchanged.
     */
    public void applyNameJson(String json) {
        try {
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();

            state.name = obj.get("text").getAsString();

            state.nameBold = obj.has("bold") && obj.get("bold").getAsBoolean();
            state.nameUnderline = obj.has("underlined") && obj.get("underlined").getAsBoolean();
            state.nameItalic = obj.has("italic") && obj.get("italic").getAsBoolean();
            state.nameObfuscated = obj.has("obfuscated") && obj.get("obfuscated").getAsBoolean();

            state.nameColor = obj.has("color") ? obj.get("color").getAsString() : null;

        } catch (Exception e) {
            // ignore invalid JSON
        }
    }

    public void applyItemChanges() {

        // On the SNBT tab, a false result from the sync cancels the apply and keeps the screen
        // open.
        if (selectedTab == 3 && snbtSection != null) {
            if (!snbtSection.syncStateFromSNBT()) return;
        }

        ItemStack finalItem;

        if (selectedTab == 3 && snbtSection != null) {

            // In this path the item is baseItem as-is, so no state fields are applied to it.
            finalItem = baseItem.copy();
        } else {

            finalItem = buildFinalItemFromState();
        }

        // The packet gets its own copy of the built stack.
        NetworkHandler.sendToServer(new ApplyItemPacket(finalItem.copy()));

        if (Minecraft.getInstance().player != null) {
            // Sends the client menu's pending slot changes.
            Minecraft.getInstance().player.containerMenu.broadcastChanges();
        }

        // The screen is closed before the confirmation message is added to chat.
        Minecraft.getInstance().setScreen(null);
        Minecraft.getInstance().gui.getChat().addMessage(Component.literal("Item Edited"));
    }

    public ItemStack getBaseItem() {
        return baseItem;
    }

    public ItemEditorState getState() {
        return state;
    }

    public Font getFont() {
        return font;
    }

    public Minecraft getMinecraft() {
        return Minecraft.getInstance();
    }

    /**
     * Stores a copy, then rebuilds the current tab so its widgets reflect the new base item.
     */
    public void setBaseItemFromSNBT(ItemStack stack) {
        this.baseItem = stack.copy();
        refreshCurrentSection();
    }
}
