// Stand-in for Mojang's DataFixerUpper Codec, reduced to the JSON reading and writing that the mod calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    /**
     * Fixed to JSON here; Mojang's Codec takes any DynamicOps and its value type.
     */
    DataResult<A> parse(JsonOps ops, JsonElement input);

    DataResult<JsonElement> encodeStart(JsonOps ops, A value);
}
