package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's BreedGoal, run at once with a partner in place of its search. */
public class BreedGoal {
    protected final Animal animal;
    protected final Level level;
    protected Animal partner;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.level = animal.level();
    }

    public void breedWith(Animal partner) {
        this.partner = partner;
        breed();
    }

    protected void breed() { animal.spawnChildFromBreeding((ServerLevel) level, partner); }
}
