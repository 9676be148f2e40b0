/*
 * Prints a compound tag as indented, multi-line SNBT: format starts write at depth zero, and write
 * recurses through compounds and lists into one shared StringBuilder, putting each child on its
 * own line one level deeper; other tags are appended through their own toString.
 */
package com.galrifen.snbteditor.util;

import java.util.regex.Pattern;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class SNBTUtil {

    private static final String INDENT = "  ";
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    // SNBT with one entry a line, nested compounds and lists indented; TagParser reads it back
    public static String format(CompoundTag tag) {
        StringBuilder out = new StringBuilder();
        write(tag, out, 0);
        return out.toString();
    }

    private static void write(Tag tag, StringBuilder out, int depth) {
        if (tag instanceof CompoundTag compound) {
            out.append('{');
            String separator = "\n";
            for (String key : compound.getAllKeys()) {
                out.append(separator).append(INDENT.repeat(depth + 1)).append(quoteKey(key)).append(": ");
                write(compound.get(key), out, depth + 1);
                separator = ",\n";
            }
            // An empty compound prints as {}; otherwise the closing brace goes on a new line at
            // the compound's own depth, so a compound written at depth 1 closes after two spaces.
            if (!compound.getAllKeys().isEmpty()) out.append('\n').append(INDENT.repeat(depth));
            out.append('}');
        } else if (tag instanceof ListTag list) {
            out.append('[');
            for (int i = 0; i < list.size(); i++) {
                out.append(i == 0 ? "\n" : ",\n").append(INDENT.repeat(depth + 1));
                write(list.get(i), out, depth + 1);
            }
            if (list.size() > 0) out.append('\n').append(INDENT.repeat(depth));
            out.append(']');
        } else {
            out.append(tag);
        }
    }

    private static String quoteKey(String key) {
        if (SIMPLE_KEY.matcher(key).matches()) return key;
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote
        // stays single.
        return "\"" + key.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
