/*
 * Fox's breed goal spawns its baby in its own breed method. This mixin intercepts the baby at that
 * method's addFreshEntityWithPassengers call and passes it to TwinBirths.onBabyBorn. Each returned
 * sibling is then made to trust the players who put either parent in love, through the FoxAccessor
 * invoker.
 */
package dev.midenia.naturaltwins.mixin;

import dev.midenia.naturaltwins.TwinBirths;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Fox$FoxBreedGoal spawns its baby in its own breed method, so siblings are added here
 * and given the breeders' trust.
 */
@Mixin(targets = "net.minecraft.world.entity.animal.Fox$FoxBreedGoal")
public abstract class FoxBreedGoalMixin extends BreedGoal {
    /**
     * Needed only so the class compiles as a BreedGoal subclass with access to animal, partner and
     * level. Mixin classes are merged into the target and are not constructed.
     */
    private FoxBreedGoalMixin(Animal animal, double speedModifier) {
        super(animal, speedModifier);
    }

    @ModifyArg(method = "breed", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;addFreshEntityWithPassengers(Lnet/minecraft/world/entity/Entity;)V"))
    private Entity naturaltwins$spawnSiblings(Entity baby) {
        if (baby instanceof AgeableMob firstBaby && partner != null && this.level instanceof ServerLevel level) {
            ServerPlayer animalBreeder = animal.getLoveCause();
            ServerPlayer partnerBreeder = partner.getLoveCause();
            // Advancements go to a single player, preferring the one who fed this fox, while trust
            // below goes to both players.
            ServerPlayer breeder = animalBreeder != null ? animalBreeder : partnerBreeder;
            for (AgeableMob sibling : TwinBirths.onBabyBorn(level, animal, partner, firstBaby, breeder)) {
                // The cast relies on each sibling being a Fox, which FoxAccessor is mixed into.
                FoxAccessor fox = (FoxAccessor) sibling;
                if (animalBreeder != null) {
                    fox.naturaltwins$addTrustedUUID(animalBreeder.getUUID());
                }
                // Reference inequality skips adding the same player twice when one player fed both
                // foxes.
                if (partnerBreeder != null && partnerBreeder != animalBreeder) {
                    fox.naturaltwins$addTrustedUUID(partnerBreeder.getUUID());
                }
            }
        }
        return baby;
    }
}
