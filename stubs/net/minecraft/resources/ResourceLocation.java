// Stand-in for Minecraft's ResourceLocation: a checked namespace:path pair.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /** Refuses a namespace outside [a-z0-9_.-] or a path outside [a-z0-9_./-]. */
    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid resource location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** Parses "namespace:path" ("minecraft" when there is no colon), or null when it is invalid. */
    public static ResourceLocation m_135820_(String location) {
        // A leading colon gives null here; Minecraft reads ":path" as minecraft:path.
        int colon = location.indexOf(':');
        try {
            return colon < 0 ? new ResourceLocation("minecraft", location)
                    : new ResourceLocation(location.substring(0, colon), location.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location
                && namespace.equals(location.namespace) && path.equals(location.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }
}
