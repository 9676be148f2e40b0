/*
 * Client-only entry point that subscribes ClientKeybinds.registerKeys to the mod event bus so the
 * editor key mapping gets registered.
 */
package com.galrifen.snbteditor.client;

import com.galrifen.snbteditor.SNBTEditor;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = SNBTEditor.MODID, dist = Dist.CLIENT)
public class SNBTClient {
    public SNBTClient(final IEventBus modEventBus) {
        modEventBus.addListener(ClientKeybinds::registerKeys);
    }
}
