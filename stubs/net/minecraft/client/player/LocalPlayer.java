// Stand-in for Minecraft's LocalPlayer: the client's player, joined to its integrated server's player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class LocalPlayer extends Player {
    public ServerPlayer serverPlayer;

    /**
     * Takes no arguments, unlike Minecraft's LocalPlayer constructor.
     */
    public LocalPlayer() {
        containerMenu = new AbstractContainerMenu(getInventory(), null);
    }
}
