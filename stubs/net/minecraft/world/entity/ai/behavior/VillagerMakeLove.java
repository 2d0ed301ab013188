package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;

/** Stand-in for Minecraft's VillagerMakeLove; breed is private in the game. */
public class VillagerMakeLove {
    public Optional<Villager> breed(ServerLevel level, Villager parent, Villager partner) {
        Villager child = (Villager) parent.getBreedOffspring(level, partner);
        // Does not move the child to the parent's position, as the game does.
        child.setAge(-24000);
        level.addFreshEntityWithPassengers(child);
        return Optional.of(child);
    }
}
