/*
 * Checks the SNBT tab. It covers the formatter's indented output, the box filled from the held
 * item, typed SNBT replacing the item on apply, and bad text or an unknown item id keeping the
 * screen open with an error. OPENED switches to the tab and focuses the box, so a type command
 * replaces its text.
 */
package com.galrifen.snbteditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrifen.snbteditor.util.SNBTUtil;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;

class SNBTTabTest {
    private static final String[] OPENED = {"op 4", Client.SWORD, "key 324", "click 30 165", "click 150 100"};

    @Test
    void formatIsIndentedSNBTThatParsesBackToTheSameTag() throws Exception {
        // Covers a byte, a quoted key with a space, a key holding an escaped quote, a
        // single-quoted string, an empty list and compound, a list of compounds and an int array.
        CompoundTag tag = TagParser.parseTag("{a:1b,\"b c\":{d:[1.5d,2.0d],\"e\\\"\":'it\\'s'},f:[],g:{},h:[{i:\"x\"}],j:[I;1,2]}");
        String formatted = SNBTUtil.format(tag);
        // Two spaces per nesting level and a space after each colon.
        assertTrue(formatted.contains("\n  \"b c\": {\n    d: [\n      1.5d,"), formatted);
        assertEquals(tag.binary(), TagParser.parseTag(formatted).binary());
    }

    @Test
    void theBoxShowsTheItemAndAppliesTypedSNBT() throws Exception {
        String shown = Client.last(Client.run(OPENED[0], OPENED[1], OPENED[2], OPENED[3]));
        for (String line : new String[] {"\n      id: \"minecraft:diamond_sword\"", "\n      count: 1", "\n        \"minecraft:custom_name\": ",
                "\n        \"minecraft:enchantments\": {", "\n        \"minecraft:attribute_modifiers\": {"}) {
            assertTrue(shown.contains(line), shown);
        }
        String out = Client.run(OPENED[0], OPENED[1], OPENED[2], OPENED[3], OPENED[4],
                "type {id:\"minecraft:stick\",count:5,components:{\"minecraft:custom_name\":'\"Wand\"'}}", "click 200 225", "hand");
        assertTrue(out.contains("no screen\nchat: Item Edited\n"), out);
        // After the empty first piece and the echo, index 2 of the split is the printed tag; its
        // keys come out as count, components, id, not in the typed order.
        assertEquals("{count:5,components:{\"minecraft:custom_name\":\"\\\"Wand\\\"\"},id:\"minecraft:stick\"}", Client.last(out).split("\n")[2]);
    }

    @Test
    void malformedSNBTOrAnUnknownItemShowsTheErrorKeepsTheTextAndAppliesNothing() throws Exception {
        for (String typed : new String[] {"{id:\"minecraft:stick\",count:", "{id:\"minecraft:nothing\",count:1}"}) {
            String out = Client.run(OPENED[0], OPENED[1], OPENED[2], OPENED[3], OPENED[4], "type " + typed, "click 200 225", "hand");
            String shown = Client.last(out);
            // The box's text prints on its own line indented four spaces, so the typed text still
            // stands there whole.
            assertTrue(shown.contains("screen: SNBT Editor") && shown.contains("\n    " + typed + "\n") && shown.contains("text 100,205: ERROR: "), out);
            assertTrue(shown.contains("id:\"minecraft:diamond_sword\""), out);
            assertFalse(out.contains("Item Edited"), out);
        }
    }
}
