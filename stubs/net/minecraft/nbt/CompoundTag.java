// Stand-in for Minecraft's CompoundTag: the string entries of a save or spawn tag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, String> strings = new HashMap<>();

    public void m_128359_(String key, String value) {
        strings.put(key, value);
    }

    public boolean m_128441_(String key) {
        return strings.containsKey(key);
    }

    /** The string under key, or "" when there is none. */
    public String m_128461_(String key) {
        return strings.getOrDefault(key, "");
    }
}
