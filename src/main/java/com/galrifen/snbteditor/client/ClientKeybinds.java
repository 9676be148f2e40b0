/*
 * Defines the editor key mapping and polls it on every client tick. A press opens SNBTEditorScreen
 * for a player with permission level 4; any other press posts a chat message instead. registerKeys
 * has to run before polling does anything, because tick returns early while OPEN_EDITOR is still
 * null.
 */
package com.galrifen.snbteditor.client;

import com.galrifen.snbteditor.client.screen.SNBTEditorScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(Dist.CLIENT)
public class ClientKeybinds {

    /**
     * Stays null until registerKeys runs during key mapping registration.
     */
    public static KeyMapping OPEN_EDITOR;

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        OPEN_EDITOR = new KeyMapping("key.snbteditor.open", GLFW.GLFW_KEY_KP_4, "category.snbteditor");
        event.register(OPEN_EDITOR);
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {

        if (OPEN_EDITOR == null) return;

        // consumeClick takes one queued press per call, so a burst of presses is handled one per
        // tick.
        if (OPEN_EDITOR.consumeClick()) {

            Minecraft mc = Minecraft.getInstance();
            LocalPlayer player = mc.player;
            // This check runs on the client and only decides whether the screen opens. A null
            // player, meaning no world is loaded, also gets the denial message.
            if (player != null && player.hasPermissions(4)) {
                mc.setScreen(new SNBTEditorScreen());
            } else {
                mc.gui.getChat().addMessage(
                        Component.literal("You do not have permission to use the SNBT Editor.\nOperator: 4 Required" )
                );
            }
        }
    }
}
