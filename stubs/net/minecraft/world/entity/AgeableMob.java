package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's AgeableMob: an age, and looks rolled when it is made. */
public class AgeableMob extends Entity {
    public AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
        data.putInt("Variant", level.getRandom().nextInt());
    }

    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Abstract and nullable in Minecraft; here never null.
        return (AgeableMob) getType().create(level, EntitySpawnReason.BREEDING);
    }

    public int getAge() { return data.getInt("Age"); }
    public void setAge(int age) { data.putInt("Age", age); }
}
