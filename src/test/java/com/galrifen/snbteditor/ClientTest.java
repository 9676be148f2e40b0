/*
 * Checks mod loading and the open key through the client's printed output. It covers what the
 * loader reports with no commands, that config opens the mod's screen, and that the editor opens
 * only at operator level 4.
 */
package com.galrifen.snbteditor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientTest {
    @Test
    void loadingConstructsTheModsAndRegistersKeyPayloadAndConfigScreen() throws Exception {
        // With no commands, out holds only the lines printed while the mods were loaded.
        String out = Client.run();
        for (String line : new String[] {"mod snbteditor SNBTEditor\n", "mod snbteditor SNBTEditorClient\n", "mod snbteditor SNBTClient\n",
                "key key.snbteditor.open 324 category.snbteditor\n", "payload snbteditor:apply_item play to server, optional",
                "config screen snbteditor\n"}) {
            assertTrue(out.contains(line), line);
        }
    }

    @Test
    void configOpensTheModsConfigurationScreen() throws Exception {
        assertTrue(Client.run("config").contains("screen: Configuration: snbteditor"));
    }

    @Test
    void operatorOpensTheEditorOnTheHeldItem() throws Exception {
        String out = Client.last(Client.run("op 4", Client.SWORD, "key 324"));
        for (String shown : new String[] {"screen: SNBT Editor", "text 20,70: General", "text 20,160: SNBT", ": minecraft:diamond_sword",
                "Name = Blade", "Count = 1", "Stack Size (read-only) = 1", ": Apply"}) {
            assertTrue(out.contains(shown), shown);
        }
    }

    @Test
    void belowLevelFourTheEditorIsRefusedAndOtherKeysOpenNothing() throws Exception {
        // Level 3 gets the refusal in chat, and 325 is not the editor's key, so neither prints a
        // screen.
        String out = Client.run("op 3", "key 324", "op 4", "key 325");
        assertTrue(out.contains("chat: You do not have permission to use the SNBT Editor.\nchat: Operator: 4 Required"));
        assertFalse(out.contains("screen:"));
    }
}
