package net.minecraft.world.entity.animal;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Animal. */
public class Animal extends AgeableMob {
    ServerPlayer loveCause;

    public Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public void setInLove(ServerPlayer player) { loveCause = player; }
    public ServerPlayer getLoveCause() { return loveCause; }
    public BreedGoal breedGoal() { return new BreedGoal(this, 1.0); }

    /**
     * Skips the game's parent cooldown, love reset, stats, bred-animals trigger and experience
     * drop.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob baby = getBreedOffspring(level, partner);
        baby.setAge(-24000);
        level.addFreshEntityWithPassengers(baby);
    }
}
