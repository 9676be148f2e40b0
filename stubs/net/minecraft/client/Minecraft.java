// Stand-in for Minecraft's client: its player, level, chat, key mappings and the open screen.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui = new Gui();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        // Null just clears the screen here; with no level, Minecraft opens the title screen.
        this.screen = screen;
        if (screen != null) screen.init(this);
    }
}
