package net.minecraft.world.level;

import java.util.Random;

import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft's Level. */
public abstract class Level {
    final RandomSource random = new Random()::nextLong;

    public RandomSource getRandom() { return random; }
}
