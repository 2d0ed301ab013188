package net.minecraft.world.entity.animal;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Fox; whom it trusts is in its saved data. */
public class Fox extends Animal {
    public Fox(EntityType<? extends Fox> type, Level level) { super(type, level); }
    /**
     * Each UUID gets its own key, so any number are kept; the game's fox holds at most two trusted
     * ids.
     */
    private void addTrustedUUID(UUID uuid) { data.putUUID("Trusted" + uuid, uuid); }
    public boolean trusts(UUID uuid) { return data.hasUUID("Trusted" + uuid); }
    public BreedGoal breedGoal() { return new FoxBreedGoal(1.0); }

    class FoxBreedGoal extends BreedGoal {
        FoxBreedGoal(double speedModifier) { super(Fox.this, speedModifier); }

        protected void breed() {
            Fox baby = (Fox) animal.getBreedOffspring((ServerLevel) level, partner);
            for (Animal parent : List.of(animal, partner)) {
                if (parent.getLoveCause() != null) {
                    baby.addTrustedUUID(parent.getLoveCause().getUUID());
                }
            }
            baby.setAge(-24000);
            ((ServerLevel) level).addFreshEntityWithPassengers(baby);
        }
    }
}
