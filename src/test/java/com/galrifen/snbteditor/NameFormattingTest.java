/*
 * Checks that the formatting screen's colour and toggles land in the applied name as JSON, and
 * that a bad hex or a cancel adds nothing. The helper types the name Gold and opens formatting
 * before the given clicks.
 */
package com.galrifen.snbteditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NameFormattingTest {
    private static String apply(String... formatting) throws Exception {
        // Six fixed commands, then the given ones, then hand, which is seven more than
        // formatting.length.
        String[] commands = new String[formatting.length + 7];
        System.arraycopy(new String[] {"op 4", Client.APPLES, "key 324", "click 190 100", "type Gold", "click 455 70"}, 0, commands, 0, 6);
        System.arraycopy(formatting, 0, commands, 6, formatting.length);
        commands[commands.length - 1] = "hand";
        return Client.last(Client.run(commands));
    }

    @Test
    void aPresetColourAndTogglesAreAppliedToTheName() throws Exception {
        String hand = apply("click 155 105", "click 235 75", "click 295 75", "click 130 225", "click 200 225");
        assertTrue(hand.contains("{\\\"text\\\":\\\"Gold\\\",\\\"underlined\\\":true,\\\"obfuscated\\\":true,\\\"color\\\":\\\"#0000FF\\\"}"), hand);
    }

    @Test
    void aHexThatIsNotRRGGBBIsStoredAsWhiteAndCancelChangesNothing() throws Exception {
        // 12345 has five digits, so it fails the RRGGBB shape and #FFFFFF is stored; 130 225
        // confirms the formatting screen.
        String hand = apply("click 60 75", "type 12345", "click 130 225", "click 200 225");
        assertTrue(hand.contains("{\\\"text\\\":\\\"Gold\\\",\\\"color\\\":\\\"#FFFFFF\\\"}"), hand);
        // A toggle and a colour are chosen, but 250 225 cancels, so the name stays a plain JSON
        // string.
        hand = apply("click 205 75", "click 155 105", "click 250 225", "click 200 225");
        assertTrue(hand.contains("\"minecraft:custom_name\":\"\\\"Gold\\\"\""), hand);
    }
}
