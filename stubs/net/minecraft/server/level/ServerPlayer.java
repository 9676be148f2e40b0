// Stand-in for Minecraft's ServerPlayer: the integrated server's player, whose menu syncs to the client's player.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public ServerPlayer(LocalPlayer client) {
        containerMenu = new AbstractContainerMenu(getInventory(), client.getInventory());
        client.serverPlayer = this;
    }

    public void sendSystemMessage(Component message) {
        Minecraft.getInstance().gui.getChat().addMessage(message);
    }
}
