package com.galrifen.snbteditor.client.screen.selection;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.TextColor;

import org.jetbrains.annotations.NotNull;

public class NameFormatSelectorScreen extends Screen {

    private final SNBTEditorScreen parent;

    private EditBox hexBox;
    /**
     * Working copies of the parent's style settings, which reach the parent state only through
     * applyFormatting.
     */
    private boolean bold, underline, italic, obfuscated;
    private String colorHex;

    private Button previewButton;

    /**
     * LinkedHashMap keeps insertion order, so the preset buttons are laid out in the order listed
     * here.
     */
    private final Map<String, String> presetColors = new LinkedHashMap<>() {{
        put("Red", "#FF0000");
        put("Orange", "#FF7F00");
        put("Yellow", "#FFFF00");
        put("Green", "#00FF00");
        put("Blue", "#0000FF");
        put("Indigo", "#4B0082");
        put("Violet", "#9400D3");
    }};

    /**
     * Builds a JSON text component holding the name and only the enabled style keys, then decodes
     * it with the component codec; if decoding fails, the preview shows the plain unstyled name.
     */
    private Component buildPreviewComponent() {
        JsonObject obj = new JsonObject();
        obj.addProperty("text", parent.getState().name);

        if (bold) obj.addProperty("bold", true);
        if (underline) obj.addProperty("underlined", true);
        if (italic) obj.addProperty("italic", true);
        if (obfuscated) obj.addProperty("obfuscated", true);
        // A null or empty color leaves out the color key, so the preview uses the default text
        // color.
        if (colorHex != null && !colorHex.isEmpty()) obj.addProperty("color", colorHex);

        return ComponentSerialization.CODEC.parse(JsonOps.INSTANCE, obj)
                .result()
                .orElse(Component.literal(parent.getState().name));
    }

    public NameFormatSelectorScreen(SNBTEditorScreen parent) {
        super(Component.literal("Name Formatting"));
        this.parent = parent;

        bold = parent.getState().nameBold;
        underline = parent.getState().nameUnderline;
        italic = parent.getState().nameItalic;
        obfuscated = parent.getState().nameObfuscated;
        colorHex = parent.getState().nameColor;
    }

    @Override
    protected void init() {
        // The preview is created first because the hex responder, the preset buttons and the
        // toggles all update its message. Pressing it does nothing.
        previewButton = Button.builder(buildPreviewComponent(), b -> {})
                .bounds(50, 30, 300, 20)
                .build();
        addRenderableWidget(previewButton);

        hexBox = new EditBox(parent.getFont(), 50, 70, 100, 20, Component.literal("Hex"));
        hexBox.setValue(colorHex);
        addRenderableWidget(hexBox);

        // The responder is attached after setValue, so filling in the initial value does not
        // trigger it.
        hexBox.setResponder(s -> {
            colorHex = s;
            previewButton.setMessage(buildPreviewComponent());
        });

        // Presets fill columns of four, 25 px apart, and each new column starts 100 px to the
        // right. With seven presets, Red to Green sit at x=50, y=100..175, and Blue to Violet sit
        // at x=150.
        int y = 100;
        int x = 50;
        int count = 0;
        for (Map.Entry<String, String> entry : presetColors.entrySet()) {
            String name = entry.getKey();
            String hex = entry.getValue();

            TextColor color = TextColor.parseColor(hex).result().orElse(null);
            Component coloredName = Component.literal(name).withStyle(style -> style.withColor(color));

            Button btn = Button.builder(coloredName, b -> {
                colorHex = hex;
                hexBox.setValue(hex);
                previewButton.setMessage(buildPreviewComponent());
            }).bounds(x, y, 80, 20).build();

            addRenderableWidget(btn);

            y += 25;
            count++;
            if (count == 4) {
                y = 100;
                x += 100;
                count = 0;
            }
        }

        // The four toggles share the hex box's row at y=70.
        addToggle("B", 200, () -> bold = !bold, () -> bold);
        addToggle("U", 230, () -> underline = !underline, () -> underline);
        addToggle("I", 260, () -> italic = !italic, () -> italic);
        addToggle("S", 290, () -> obfuscated = !obfuscated, () -> obfuscated);

        addRenderableWidget(Button.builder(Component.literal("Apply"), b -> applyFormatting())
                .bounds(120, 220, 100, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> parent.getMinecraft().setScreen(parent))
                .bounds(240, 220, 100, 20).build());
    }

    /**
     * Each press runs the flip and then reads the new state through the supplier: the label turns
     * grey (0x555555) when the style is on and white when it is off. The same rule sets the label
     * color when the button is built.
     */
    private void addToggle(String label, int x, Runnable toggle, Supplier<Boolean> active) {
        Button btn = Button.builder(Component.literal(label), b -> {
            toggle.run();
            b.setFGColor(active.get() ? 0x555555 : 0xFFFFFF);
            previewButton.setMessage(buildPreviewComponent());
        }).bounds(x, 70, 20, 20).build();

        btn.setFGColor(active.get() ? 0x555555 : 0xFFFFFF);

        addRenderableWidget(btn);
    }

    private void applyFormatting() {
        String hex = hexBox.getValue();
        // Only "#" followed by exactly six hex digits is accepted. Any other value, such as "#FFF"
        // or "FF0000", is stored as "#FFFFFF".
        if (!hex.matches("^#([A-Fa-f0-9]{6})$")) hex = "#FFFFFF";

        parent.getState().nameBold = bold;
        parent.getState().nameUnderline = underline;
        parent.getState().nameItalic = italic;
        parent.getState().nameObfuscated = obfuscated;
        parent.getState().nameColor = hex;

        parent.getMinecraft().setScreen(parent);
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then the widgets, then the title on top.
        renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(parent.getFont(), "Name Formatting", 50, 10, 0xFFFFFF);
    }
}
