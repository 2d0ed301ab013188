package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Entity: its state is its saved data; it keeps no place. */
public abstract class Entity {
    protected final CompoundTag data = new CompoundTag();
    final EntityType<?> type;
    final Level level;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        data.putUUID("UUID", UUID.randomUUID());
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return data.getUUID("UUID"); }
    /**
     * Fixed at the origin and a height of 1, and moveTo does nothing, unlike the game's tracked
     * position.
     */
    public double getX() { return 0; }
    public double getY() { return 0; }
    public double getZ() { return 0; }
    public float getBbHeight() { return 1; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {}
    public CompoundTag saveWithoutId(CompoundTag tag) { return tag.merge(data); }
    public void load(CompoundTag tag) { data.merge(tag); }
}
