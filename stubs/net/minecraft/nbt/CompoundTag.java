package net.minecraft.nbt;

import java.util.*;

/** Stand-in for Minecraft's CompoundTag. */
public class CompoundTag {
    final Map<String, Object> tags = new HashMap<>();

    public void putInt(String key, int value) { tags.put(key, value); }
    public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }
    public void putUUID(String key, UUID value) { tags.put(key, value); }
    public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
    public UUID getUUID(String key) { return (UUID) tags.get(key); }
    public void remove(String key) { tags.remove(key); }

    /**
     * Shallow, unlike the game's merge, which merges nested compounds key by key.
     */
    public CompoundTag merge(CompoundTag other) {
        tags.putAll(other.tags);
        return this;
    }
}
