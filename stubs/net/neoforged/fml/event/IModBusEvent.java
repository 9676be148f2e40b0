// Stand-in for NeoForge's IModBusEvent: events that implement it are posted on the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
