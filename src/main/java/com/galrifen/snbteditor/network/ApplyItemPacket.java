/*
 * Receives an item stack from a client and, on the main server thread, puts a copy of it into the
 * sender's selected hotbar slot, but only for players with permission level 4. The codec carries
 * just the stack, and handle is the receiver that applies it.
 */
package com.galrifen.snbteditor.network;

import com.galrifen.snbteditor.SNBTEditor;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ApplyItemPacket(ItemStack stack) implements CustomPacketPayload {

    public static final Type<ApplyItemPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(SNBTEditor.MODID, "apply_item")
    );

    /**
     * Writes and reads only the stack field with ItemStack's own codec and rebuilds the record
     * from it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ApplyItemPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ItemStack.STREAM_CODEC,
                    ApplyItemPacket::stack,
                    ApplyItemPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ApplyItemPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // A context whose player is not a ServerPlayer does nothing.
            if (context.player() instanceof ServerPlayer player) {
                // Players below level 4 get a message and their inventory is left unchanged.
                if (!player.hasPermissions(4)) {
                    player.sendSystemMessage(
                            Component.literal("You Do Not Have The Permissions Required"));
                    return;
                }
                // The copy keeps the inventory from sharing the packet's stack instance.
                ItemStack stack = packet.stack().copy();
                player.getInventory().setItem(player.getInventory().selected, stack);
                // Sends the changed slot back to the client so its view matches the server.
                player.containerMenu.broadcastChanges();
            }
        });
    }
}
