// Stand-in for NeoForge's FMLClientSetupEvent: posted once on the mod bus when the client sets up.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
}
