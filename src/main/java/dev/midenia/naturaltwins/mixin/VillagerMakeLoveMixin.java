/*
 * Hooks VillagerMakeLove's breed method. At the head it remembers the level and both villagers.
 * When the baby is passed to addFreshEntityWithPassengers, it spawns siblings if villagerTwins is
 * on. At return it clears the stored references. The fields carry state between the injections
 * because the argument handler receives only the baby.
 */
package dev.midenia.naturaltwins.mixin;

import dev.midenia.naturaltwins.Config;
import dev.midenia.naturaltwins.TwinBirths;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.behavior.VillagerMakeLove;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VillagerMakeLove.class)
public abstract class VillagerMakeLoveMixin {
    @Unique
    private ServerLevel naturaltwins$level;
    @Unique
    private Villager naturaltwins$parent;
    @Unique
    private Villager naturaltwins$partner;

    @Inject(method = "breed", at = @At("HEAD"))
    private void naturaltwins$rememberParents(ServerLevel level, Villager parent, Villager partner, CallbackInfoReturnable<Optional<Villager>> cir) {
        naturaltwins$level = level;
        naturaltwins$parent = parent;
        naturaltwins$partner = partner;
    }

    @ModifyArg(method = "breed", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;addFreshEntityWithPassengers(Lnet/minecraft/world/entity/Entity;)V"))
    private Entity naturaltwins$spawnSiblings(Entity baby) {
        // Checking the stored parent keeps the handler inert when the head injection did not run.
        // The config flag is read at birth time, so changes apply on the next load event.
        if (Config.villagerTwins && baby instanceof Villager firstBaby && naturaltwins$parent != null) {
            // No breeder is passed, so villager births never award advancements. The returned
            // siblings are not used here.
            TwinBirths.onBabyBorn(naturaltwins$level, naturaltwins$parent, naturaltwins$partner, firstBaby, null);
        }
        return baby;
    }

    @Inject(method = "breed", at = @At("RETURN"))
    private void naturaltwins$forgetParents(ServerLevel level, Villager parent, Villager partner, CallbackInfoReturnable<Optional<Villager>> cir) {
        // Clears the level and both villagers so the behaviour object holds no entities between
        // breedings.
        naturaltwins$level = null;
        naturaltwins$parent = null;
        naturaltwins$partner = null;
    }
}
