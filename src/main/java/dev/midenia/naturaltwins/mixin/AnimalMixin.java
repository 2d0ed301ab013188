/*
 * Hooks Animal's spawnChildFromBreeding in three steps. At the head of the method it stores the
 * partner and the breeding player in per-instance fields. When the method passes the baby to
 * addFreshEntityWithPassengers, it hands that baby to TwinBirths.onBabyBorn. At return it clears
 * both fields. The fields bridge the injection points because the argument handler receives only
 * the baby.
 */
package dev.midenia.naturaltwins.mixin;

import dev.midenia.naturaltwins.TwinBirths;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds siblings when Animal#spawnChildFromBreeding spawns its baby.
 */
@Mixin(Animal.class)
public abstract class AnimalMixin {
    @Unique
    private Animal naturaltwins$partner;
    @Unique
    private ServerPlayer naturaltwins$breeder;

    @Inject(method = "spawnChildFromBreeding", at = @At("HEAD"))
    private void naturaltwins$rememberParents(ServerLevel level, Animal partner, CallbackInfo ci) {
        Animal self = (Animal) (Object) this;
        naturaltwins$partner = partner;
        // Prefers the player who put this animal in love, falls back to the partner's, and is null
        // if neither was set.
        naturaltwins$breeder = self.getLoveCause() != null ? self.getLoveCause() : partner.getLoveCause();
    }

    @ModifyArg(method = "spawnChildFromBreeding", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;addFreshEntityWithPassengers(Lnet/minecraft/world/entity/Entity;)V"))
    private Entity naturaltwins$spawnSiblings(Entity baby) {
        Animal self = (Animal) (Object) this;
        // The stored partner is required, so a call reached without the head injection does
        // nothing. Siblings spawn before the first baby is added, because this handler runs while
        // the argument is being computed.
        if (baby instanceof AgeableMob firstBaby && naturaltwins$partner != null && self.level() instanceof ServerLevel level) {
            TwinBirths.onBabyBorn(level, self, naturaltwins$partner, firstBaby, naturaltwins$breeder);
        }
        return baby;
    }

    @Inject(method = "spawnChildFromBreeding", at = @At("RETURN"))
    private void naturaltwins$forgetParents(ServerLevel level, Animal partner, CallbackInfo ci) {
        // Drops the references once the call ends so they do not outlive the breeding.
        naturaltwins$partner = null;
        naturaltwins$breeder = null;
    }
}
