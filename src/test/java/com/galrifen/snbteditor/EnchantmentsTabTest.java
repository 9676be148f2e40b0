/*
 * Checks the enchantments tab on a plain sword after five rows have been added, through the levels
 * that get applied and paging four rows at a time.
 */
package com.galrifen.snbteditor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnchantmentsTabTest {
    /**
     * Opens the tab at 30 105, then five times presses add at 200 205 and picks from the list at y
     * 55, 80, 105, 130 and 155.
     */
    private static final String[] FIVE_ADDED = {"op 4", "give {id:\"minecraft:diamond_sword\",count:1}", "key 324", "click 30 105",
            "click 200 205", "click 50 55", "click 200 205", "click 50 80", "click 200 205", "click 50 105", "click 200 205", "click 50 130",
            "click 200 205", "click 50 155"};

    /**
     * Joins FIVE_ADDED with the extra commands and returns only what the last one printed.
     */
    private static String after(String... commands) throws Exception {
        String[] all = new String[FIVE_ADDED.length + commands.length];
        System.arraycopy(FIVE_ADDED, 0, all, 0, FIVE_ADDED.length);
        System.arraycopy(commands, 0, all, FIVE_ADDED.length, commands.length);
        return Client.last(Client.run(all));
    }

    @Test
    void addedEnchantmentsAreAppliedAtTheirTypedLevels() throws Exception {
        // Row one gets level 4 and has its name button at 130 70 re-picked, and row two gets x;
        // the asserts need sharpness at 4, no efficiency and every other enchantment at 1.
        String hand = after("click 335 70", "type 4", "click 335 95", "type x", "click 130 70", "click 50 180", "click 200 225", "hand");
        for (String level : new String[] {"\"minecraft:sharpness\":4", "\"minecraft:fire_aspect\":1", "\"minecraft:looting\":1",
                "\"minecraft:mending\":1", "\"minecraft:protection\":1"}) {
            assertTrue(hand.contains(level), hand);
        }
        assertFalse(hand.contains("efficiency"), hand);
    }

    @Test
    void pagesOfFourStopAtTheFirstAndLast() throws Exception {
        String first = after();
        assertTrue(first.contains("inactive: 1 / 2") && first.contains(": minecraft:mending") && !first.contains(": minecraft:protection"), first);
        // Five rows give two pages, so the second next click stays on 2 / 2, with protection alone
        // in the top row.
        String last = after("click 265 185", "click 265 185");
        assertTrue(last.contains("inactive: 2 / 2") && last.contains("Button 120,65 200x20: minecraft:protection"), last);
        // One next and then two previous clicks stop at page 1.
        assertTrue(after("click 265 185", "click 185 185", "click 185 185").contains("inactive: 1 / 2"));
    }
}
