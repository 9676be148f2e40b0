// Stand-in for Minecraft's ResourceLocation: a namespaced id such as minecraft:stick.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * Unchecked here; Minecraft's throws on invalid characters.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation tryParse(String id) {
        if (id == null || !id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) return null;
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public ResourceLocation withSuffix(String suffix) {
        return new ResourceLocation(namespace, path + suffix);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
