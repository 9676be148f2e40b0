// Stand-in for Mojang's DataFixerUpper JsonOps: names JSON (Gson) as the form a Codec reads and writes.
package com.mojang.serialization;

/**
 * An enum with no operations, whereas Mojang's JsonOps is a class implementing DynamicOps.
 */
public enum JsonOps {
    INSTANCE
}
