// Stand-in for Minecraft's ComponentSerialization: a text's JSON, a plain string or an object of text and style.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

public class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public DataResult<Component> parse(JsonOps ops, JsonElement json) {
            if (json.isJsonPrimitive()) return DataResult.success(Component.literal(json.getAsString()));
            // Arrays and objects without text, such as translate ones, fail here, though
            // Minecraft's codec reads them.
            if (!json.isJsonObject() || !json.getAsJsonObject().has("text")) return DataResult.error();
            JsonObject object = json.getAsJsonObject();
            Optional<TextColor> color = object.has("color")
                    ? TextColor.parseColor(object.get("color").getAsString()).result() : Optional.empty();
            if (object.has("color") && color.isEmpty()) return DataResult.error();
            // Only these four flags and the colour are read; strikethrough and other style fields,
            // which Minecraft keeps, are dropped.
            Style style = new Style(color.orElse(null), flag(object, "bold"), flag(object, "italic"),
                    flag(object, "underlined"), flag(object, "obfuscated"));
            return DataResult.success(Component.literal(object.get("text").getAsString()).withStyle(s -> style));
        }

        @Override
        public DataResult<JsonElement> encodeStart(JsonOps ops, Component component) {
            Style style = component.getStyle();
            if (style.equals(Style.EMPTY)) return DataResult.success(new JsonPrimitive(component.getString()));
            JsonObject object = new JsonObject();
            object.addProperty("text", component.getString());
            if (style.bold()) object.addProperty("bold", true);
            if (style.italic()) object.addProperty("italic", true);
            if (style.underlined()) object.addProperty("underlined", true);
            if (style.obfuscated()) object.addProperty("obfuscated", true);
            if (style.color() != null) object.addProperty("color", style.color().serialize());
            return DataResult.success(object);
        }
    };

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }
}
