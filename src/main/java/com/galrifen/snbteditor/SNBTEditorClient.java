/*
 * Client-only mod entry point. It registers NeoForge's generic ConfigurationScreen as this mod's
 * config screen and subscribes to the client setup event on the mod bus.
 */
package com.galrifen.snbteditor;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = SNBTEditor.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = SNBTEditor.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SNBTEditorClient {
    public SNBTEditorClient(ModContainer container) {
        // ConfigurationScreen::new acts as the factory, so a fresh screen is built each time the
        // config screen is opened.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }
}
