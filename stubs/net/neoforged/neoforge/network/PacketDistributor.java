// Stand-in for NeoForge's PacketDistributor: writes a payload to bytes with its registered codec, reads it back
// and runs its handler for the integrated server's player.
package net.neoforged.neoforge.network;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        send(Objects.requireNonNull(PayloadRegistrar.PLAY_TO_SERVER.get(payload.type().id()),
                "unregistered payload " + payload.type().id()), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(minecraft.level.registryAccess());
        registration.codec().encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        ServerPlayer player = minecraft.player.serverPlayer;
        registration.handler().accept(received, () -> player);
    }
}
