// Stand-in for Minecraft's DataComponentPatch: the components an item stack sets over its item's defaults.
package net.minecraft.core.component;

import java.util.Map;

/**
 * Holds no removals, unlike Minecraft's, which can also mark a default component as removed.
 */
public record DataComponentPatch(Map<DataComponentType<?>, Object> components) {
}
