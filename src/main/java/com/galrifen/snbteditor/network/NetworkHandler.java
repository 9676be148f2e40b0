/*
 * Registers ApplyItemPacket as a client-to-server payload and provides a helper to send it. The
 * handler lambda passes each received packet and its context to ApplyItemPacket.handle.
 */
package com.galrifen.snbteditor.network;

import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NetworkHandler {

    public static void register(RegisterPayloadHandlersEvent event) {
        // The registrar's version string is "1".
        PayloadRegistrar registrar = event.registrar("1");
        // optional() lets connections proceed when the other side has not registered this payload.
        registrar.optional().playToServer(
                ApplyItemPacket.TYPE,
                ApplyItemPacket.STREAM_CODEC,
                (packet, context) -> ApplyItemPacket.handle(packet, context)
        );
    }

    public static void sendToServer(ApplyItemPacket packet) {
        PacketDistributor.sendToServer(packet);
    }
}
