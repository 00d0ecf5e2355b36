// Stand-in for Minecraft's ResourceLocation: an id printed namespace:path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** An id with no namespace is in "minecraft". */
    public static ResourceLocation parse(String id) {
        // No character check, unlike Minecraft's.
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
