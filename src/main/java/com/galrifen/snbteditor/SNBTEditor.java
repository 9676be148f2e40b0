/*
 * Main mod entry point. When the mod is constructed, it subscribes NetworkHandler.register to the
 * mod event bus.
 */
package com.galrifen.snbteditor;

import com.galrifen.snbteditor.network.NetworkHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(SNBTEditor.MODID)
public class SNBTEditor {
    public static final String MODID = "snbteditor";

    public SNBTEditor(final IEventBus modEventBus, final ModContainer modContainer) {
        modEventBus.addListener(NetworkHandler::register);
    }
}
