// Stand-in client for Minecraft 1.21.1 with NeoForge 21.1: builds the registries and both players, loads the mods
// found beside META-INF/neoforge.mods.toml as NeoForge does, then takes one command a line (see README) and prints
// the open screen and new chat lines after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Unlike Minecraft's Main, a static launch entry that parses command-line options and starts the
 * game, this class is instantiated and builds its own registries, players and mod buses. It is
 * then driven one text command per run call, printing the screen and new chat after each.
 */
public class Main {
    private final PrintStream out;
    private final Minecraft minecraft = new Minecraft();
    private final ServerPlayer server;
    private final HolderLookup.Provider registries;
    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final IEventBus gameBus = BusBuilder.builder().classChecker(event -> {
        if (IModBusEvent.class.isAssignableFrom(event)) throw new IllegalArgumentException(event.getSimpleName() + " is a mod bus event, not allowed on the game bus");
    }).build();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private int chatShown;

    public Main(PrintStream out) throws Exception {
        this.out = out;
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        for (String id : List.of("efficiency", "fire_aspect", "looting", "mending", "protection", "sharpness", "unbreaking")) {
            enchantments.register("minecraft:" + id, new Enchantment());
        }
        registries = new HolderLookup.Provider(List.of(BuiltInRegistries.ITEM, BuiltInRegistries.ATTRIBUTE, enchantments));
        minecraft.level = new ClientLevel(registries);
        minecraft.player = new LocalPlayer();
        server = new ServerPlayer(minecraft.player);
        loadMods();
    }

    public static void main(String[] args) throws Exception {
        Main client = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) client.run(line);
    }

    private void loadMods() throws Exception {
        Path root = Path.of(Main.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<String> loaded = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                if (type.isAnnotationPresent(EventBusSubscriber.class)) subscribe(type);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null) continue;
                ModContainer container = mods.computeIfAbsent(mod.value(), ModContainer::new);
                Constructor<?> constructor = type.getConstructors()[0];
                Object[] args = new Object[constructor.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    // Any parameter that is not IEventBus gets the ModContainer, while NeoForge
                    // injects by type, so a Dist parameter there receives the running side.
                    args[i] = constructor.getParameterTypes()[i] == IEventBus.class ? modBus : container;
                }
                constructor.newInstance(args);
                loaded.add(mod.value() + " " + type.getSimpleName());
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
        modBus.post(new FMLClientSetupEvent());
        loaded.forEach(mod -> out.println("mod " + mod));
        minecraft.keyMappings.forEach(key -> out.println("key " + key.name + " " + key.key + " " + key.category));
        PayloadRegistrar.PLAY_TO_SERVER.forEach((id, payload) -> out.println("payload " + id + " play to server"
                + (payload.optional() ? ", optional" : "") + ", version " + payload.version()));
        mods.values().forEach(mod -> mod.getCustomExtension(IConfigScreenFactory.class)
                .ifPresent(factory -> out.println("config screen " + mod.getModId())));
    }

    @SuppressWarnings("unchecked")
    private void subscribe(Class<?> type) {
        // Adds every @SubscribeEvent method whatever side the annotation names, whereas NeoForge
        // skips a subscriber on a side it does not list.
        IEventBus bus = type.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus;
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            Class<Event> event = (Class<Event>) method.getParameterTypes()[0];
            method.setAccessible(true);
            bus.addListener(event, posted -> {
                try {
                    method.invoke(null, posted);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    public void run(String line) {
        String[] words = line.trim().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        out.println("> " + line.trim());
        try {
            switch (words[0]) {
                case "op" -> {
                    minecraft.player.permissionLevel = Integer.parseInt(arg);
                    server.permissionLevel = Integer.parseInt(arg);
                }
                case "give" -> {
                    server.getInventory().setItem(server.getInventory().selected,
                            ItemStack.parse(registries, TagParser.parseTag(arg)).orElseThrow(() -> new IllegalArgumentException("unknown item")));
                    server.containerMenu.broadcastChanges();
                }
                case "key" -> {
                    for (KeyMapping key : minecraft.keyMappings) {
                        if (minecraft.screen == null && key.key == Integer.parseInt(arg)) key.click();
                    }
                    gameBus.post(new ClientTickEvent.Post());
                }
                case "click" -> {
                    String[] point = arg.split(" ");
                    if (minecraft.screen != null) minecraft.screen.mouseClicked(Double.parseDouble(point[0]), Double.parseDouble(point[1]), 0);
                }
                case "type" -> {
                    GuiEventListener focused = minecraft.screen == null ? null : minecraft.screen.getFocused();
                    if (focused instanceof EditBox box && box.isEditable()) box.setValue(arg);
                    if (focused instanceof MultiLineEditBox box) box.setValue(arg);
                }
                case "hand" -> out.println(server.getMainHandItem().saveOptional(registries));
                case "config" -> mods.values().forEach(mod -> mod.getCustomExtension(IConfigScreenFactory.class)
                        .ifPresent(factory -> minecraft.setScreen(factory.createScreen(mod, null))));
                default -> out.println("unknown command: " + words[0]);
            }
        } catch (Exception e) {
            out.println("error: " + e);
        }
        print();
    }

    private void print() {
        if (minecraft.screen == null) {
            out.println("no screen");
        } else {
            out.println("screen: " + minecraft.screen.getTitle().getString());
            GuiGraphics graphics = new GuiGraphics();
            minecraft.screen.render(graphics, 0, 0, 0);
            graphics.lines.forEach(drawn -> out.println("  " + drawn.replace("\n", "\n    ")));
        }
        List<Component> chat = minecraft.gui.getChat().messages;
        for (; chatShown < chat.size(); chatShown++) {
            for (String shown : chat.get(chatShown).getString().split("\n")) out.println("chat: " + shown);
        }
    }
}
