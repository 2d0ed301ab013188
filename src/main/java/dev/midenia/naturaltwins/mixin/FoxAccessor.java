package dev.midenia.naturaltwins.mixin;

import java.util.UUID;

import net.minecraft.world.entity.animal.Fox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Target of the cast in FoxBreedGoalMixin. It only works on Fox instances.
 */
@Mixin(Fox.class)
public interface FoxAccessor {
    /**
     * Exposes Fox#addTrustedUUID so fox siblings can trust the players who bred them.
     */
    @Invoker("addTrustedUUID")
    void naturaltwins$addTrustedUUID(UUID uuid);
}
