// Stand-in for NeoForge's PayloadRegistrar: keeps each play-to-server payload's codec and handler by its id.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(String version, boolean optional,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    }

    public static final Map<ResourceLocation, Registration<?>> PLAY_TO_SERVER = new HashMap<>();

    private final String version;
    private final boolean optional;

    public PayloadRegistrar(String version, boolean optional) {
        this.version = version;
        this.optional = optional;
    }

    public PayloadRegistrar optional() {
        return new PayloadRegistrar(version, true);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // Only stored in this map; NeoForge checks version and optional against the other side,
        // which nothing here does.
        PLAY_TO_SERVER.put(type.id(), new Registration<>(version, optional, codec, handler));
        return this;
    }
}
