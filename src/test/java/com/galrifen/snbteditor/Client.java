/*
 * Builds a fresh client for each run call and feeds it the commands in order. It returns
 * everything printed and fails the calling test if any command printed an error.
 */
package com.galrifen.snbteditor;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;

/** Drives the stand-in client with typed commands, as a user would, and returns what it printed. */
final class Client {
    /**
     * The held item most tests start from: a bold, italic, red custom name, sharpness 3,
     * unbreaking 2 and one add_value attack_damage modifier of 3.0 in the main hand.
     */
    static final String SWORD = "give {id:\"minecraft:diamond_sword\",count:1,components:{"
            + "\"minecraft:custom_name\":'{\"text\":\"Blade\",\"bold\":true,\"italic\":true,\"color\":\"#FF0000\"}',"
            + "\"minecraft:enchantments\":{levels:{\"minecraft:sharpness\":3,\"minecraft:unbreaking\":2}},"
            + "\"minecraft:attribute_modifiers\":{modifiers:[{type:\"minecraft:generic.attack_damage\","
            + "id:\"minecraft:generic.attack_damage\",amount:3.0d,operation:\"add_value\",slot:\"mainhand\"}]}}}";
    static final String APPLES = "give {id:\"minecraft:apple\",count:3}";

    static String run(String... commands) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Main client = new Main(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        for (String command : commands) client.run(command);
        String out = bytes.toString(StandardCharsets.UTF_8);
        // Main catches any exception from a command and prints it after error:, so a throwing
        // command fails the test here.
        assertFalse(out.contains("error:"), out);
        return out;
    }

    /** What the last command printed. */
    static String last(String out) {
        // Keeps the last echoed command and what followed it, starting at its newline; with no
        // echo in out, lastIndexOf gives -1 and substring throws.
        return out.substring(out.lastIndexOf("\n> "));
    }
}
