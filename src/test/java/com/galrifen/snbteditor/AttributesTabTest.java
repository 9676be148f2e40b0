/*
 * Checks the editor's attribute tab through the command-driven client. ADDED opens the tab on a
 * plain diamond sword and adds a max_health row. Each test then clicks that row's value box,
 * operation button and slot button at the positions the screen prints. The first test reads the
 * applied item back with hand. The second builds the two button labels out of every printed screen
 * to follow their cycles.
 */
package com.galrifen.snbteditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AttributesTabTest {
    /**
     * Gives a plain sword and opens the editor with key 324. It switches to the attributes tab at
     * 30 135, and the clicks at 200 205 and 50 185 then add the minecraft:generic.max_health row
     * that the first assertion looks for.
     */
    private static final String[] ADDED = {"op 4", "give {id:\"minecraft:diamond_sword\",count:1}", "key 324", "click 30 135",
            "click 200 205", "click 50 185"};

    @Test
    void anAddedAttributeIsAppliedWithTheTypedValueLessItsDefault() throws Exception {
        String added = Client.last(Client.run(ADDED));
        // Typing 30 later stores amount 10.0, so the shown value is the amount plus a default of
        // 20, and the new row's 21.0 means it starts at amount 1.
        assertTrue(added.contains(": minecraft:generic.max_health\n  EditBox 330,65 40x20: Value = 21.0\n  Button 100,65 20x20: +\n"
                + "  Button 380,65 30x20: MH"), added);
        // The value is typed before the operation is switched to xB and the slot to OH, yet the
        // stored amount is still 30 - 20 = 10.
        String hand = Client.last(Client.run(ADDED[0], ADDED[1], ADDED[2], ADDED[3], ADDED[4], ADDED[5],
                "click 335 70", "type 30", "click 105 70", "click 385 70", "click 200 225", "hand"));
        assertTrue(hand.contains("type:\"minecraft:generic.max_health\"") && hand.contains("amount:10.0d")
                && hand.contains("operation:\"add_multiplied_base\"") && hand.contains("slot:\"offhand\""), hand);
        hand = Client.last(Client.run("op 4", "give {id:\"minecraft:diamond_sword\",count:1,components:{\"minecraft:attribute_modifiers\":{modifiers:["
                + "{type:\"minecraft:generic.attack_damage\",id:\"minecraft:a\",amount:3.0d,operation:\"add_value\",slot:\"mainhand\"},"
                + "{type:\"minecraft:generic.attack_damage\",id:\"minecraft:b\",amount:0.5d,operation:\"add_multiplied_base\",slot:\"mainhand\"}]}}}",
                "key 324", "click 200 225", "hand"));
        // Applying rewrites modifier ids from their attribute type, so the two attack_damage
        // modifiers come back as the type's id and that id with _1.
        assertTrue(hand.contains("id:\"minecraft:generic.attack_damage\"") && hand.contains("id:\"minecraft:generic.attack_damage_1\""), hand);
        String out = Client.run("op 4", "give {id:\"minecraft:diamond_sword\",count:1,components:{\"minecraft:attribute_modifiers\":{modifiers:["
                + "{type:\"minecraft:generic.attack_damage\",id:\"minecraft:a\",amount:0.5d,operation:\"add_multiplied_base\",slot:\"mainhand\"}]}}}",
                "key 324", "click 30 135", "click 335 70", "type 4", "click 200 225", "hand");
        // With base 2, a 0.5 add_multiplied_base modifier shows 2 x 1.5 = 3.0, and typing 4 stores
        // 4 / 2 - 1 = 1.0.
        assertTrue(out.contains("Value = 3.0\n") && Client.last(out).contains("amount:1.0d"), out);
    }

    @Test
    void operationAndSlotButtonsCycle() throws Exception {
        String out = Client.run(ADDED[0], ADDED[1], ADDED[2], ADDED[3], ADDED[4], ADDED[5], "click 105 70", "click 105 70", "click 105 70",
                "click 385 70", "click 385 70", "click 385 70", "click 385 70", "click 385 70", "click 385 70", "click 385 70");
        StringBuilder seen = new StringBuilder();
        for (String printed : out.split("\n> ")) {
            // (?s) lets .* cross lines; a screen printed before the row exists does not match and
            // is appended whole, which is why only the tail is checked.
            seen.append(printed.replaceAll("(?s).*Button 100,65 20x20: (\\S+).*Button 380,65 30x20: (\\S+).*", "$1/$2 "));
        }
        // Three operation clicks go + to xB to xT and back to +, then seven slot clicks go from MH
        // through OH, HD, CH, LG, FT and - back to MH.
        assertTrue(seen.toString().endsWith("+/MH xB/MH xT/MH +/MH +/OH +/HD +/CH +/LG +/FT +/- +/MH "), seen.toString());
    }
}
