/*
 * Checks the general tab and the round trip of the held item. It reads the sword into each tab,
 * applies it back unchanged, renames and recounts, picks an item through search and relies on the
 * server's own permission check. Every case starts from op 4, a give and the open key, and reads
 * the item back with hand.
 */
package com.galrifen.snbteditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GeneralTabTest {
    @Test
    void theHeldItemIsReadIntoEveryTabAndAppliedBackUnchanged() throws Exception {
        // 455 70 opens name formatting; the toggles set in the name, B and I, draw at #555555,
        // while the unset ones draw at #FFFFFF.
        String formatting = Client.last(Client.run("op 4", Client.SWORD, "key 324", "click 455 70"));
        assertTrue(formatting.contains("Hex = #FF0000") && formatting.contains("#555555: B") && formatting.contains("#555555: I")
                && formatting.contains("#FFFFFF: U") && formatting.contains("#FFFFFF: S"), formatting);
        String enchantments = Client.last(Client.run("op 4", Client.SWORD, "key 324", "click 30 105"));
        assertTrue(enchantments.contains(": minecraft:sharpness\n  EditBox 330,65 40x20: Lvl = 3")
                && enchantments.contains(": minecraft:unbreaking\n  EditBox 330,90 40x20: Lvl = 2"), enchantments);
        String attributes = Client.last(Client.run("op 4", Client.SWORD, "key 324", "click 30 135"));
        // The stored add_value amount of 3.0 shows as 5.0, which is the attribute's default of 2
        // plus the amount.
        assertTrue(attributes.contains(": minecraft:generic.attack_damage\n  EditBox 330,65 40x20: Value = 5.0\n  Button 100,65 20x20: +\n"
                + "  Button 380,65 30x20: MH"), attributes);
        String hand = Client.last(Client.run("op 4", Client.SWORD, "key 324", "click 200 225", "hand"));
        // Applying without edits writes the name back as the same JSON text, escaped inside the
        // SNBT string.
        assertTrue(hand.contains("{\\\"text\\\":\\\"Blade\\\",\\\"bold\\\":true,\\\"italic\\\":true,\\\"color\\\":\\\"#FF0000\\\"}")
                && hand.contains("\"minecraft:sharpness\":3") && hand.contains("\"minecraft:unbreaking\":2") && hand.contains("amount:3.0d"), hand);
    }

    @Test
    void applyRenamesAndRecountsTheSelectedSlotThroughTheServer() throws Exception {
        String out = Client.run("op 4", Client.APPLES, "key 324", "click 190 100", "type Golden", "click 190 130", "type 12", "click 200 225", "hand");
        // Apply closes the screen, and the server's reply reaches chat on the same command.
        assertTrue(out.contains("> click 200 225\nno screen\nchat: Item Edited\n"), out);
        String hand = Client.last(out);
        // A plain typed name is stored as a JSON string: the name wrapped in escaped quotes.
        assertTrue(hand.contains("count:12") && hand.contains("\"minecraft:custom_name\":\"\\\"Golden\\\"\"") && hand.contains("minecraft:apple"), hand);
        hand = Client.last(Client.run("op 4", "give {id:\"minecraft:diamond_sword\",count:1,components:{\"minecraft:damage\":7,"
                + "\"minecraft:custom_name\":'\"Old\"'}}", "key 324", "click 190 100", "type ", "click 200 225", "hand"));
        // An empty name removes custom_name, while other components such as damage stay.
        assertTrue(hand.contains("\"minecraft:damage\":7") && !hand.contains("custom_name"), hand);
    }

    @Test
    void aCountThatIsNotANumberIsIgnoredAndStackSizeIsReadOnly() throws Exception {
        // The count box at 190 130 keeps 3 when given abc, and the stack size box at 190 160 takes
        // no typing because it is not editable.
        String hand = Client.last(Client.run("op 4", Client.APPLES, "key 324", "click 190 130", "type abc", "click 190 160", "type 1",
                "click 200 225", "hand"));
        assertTrue(hand.contains("count:3"), hand);
        assertTrue(Client.run("op 4", Client.APPLES, "key 324", "click 190 160", "type 1").contains("Stack Size (read-only) = 64"));
    }

    @Test
    void theItemButtonChoosesAnItemBySearch() throws Exception {
        // 200 70 opens the chooser and 50 25 focuses its search, which narrows the list to
        // matching ids.
        String out = Client.run("op 4", Client.APPLES, "key 324", "click 200 70", "click 50 25", "type stick");
        assertTrue(Client.last(out).contains("Button 40,50 300x20: minecraft:stick") && !Client.last(out).contains("minecraft:apple"), out);
        out = Client.run("op 4", Client.APPLES, "key 324", "click 200 70", "click 50 25", "type stick", "click 50 55", "click 200 225", "hand");
        assertTrue(out.contains("250x20: minecraft:stick") && Client.last(out).contains("id:\"minecraft:stick\""), out);
    }

    @Test
    void theServerRefusesAPlayerBelowLevelFour() throws Exception {
        // Level 0 is set after the screen is already open, so the request is still sent; the
        // refusal and the unchanged count of 3 come from the server.
        String out = Client.run("op 4", Client.APPLES, "key 324", "click 190 130", "type 12", "op 0", "click 200 225", "hand");
        assertTrue(out.contains("chat: You Do Not Have The Permissions Required"));
        assertTrue(Client.last(out).contains("count:3"));
    }
}
