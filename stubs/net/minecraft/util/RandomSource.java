package net.minecraft.util;

import java.util.random.RandomGenerator;

/** Stand-in for Minecraft's RandomSource. */
public interface RandomSource extends RandomGenerator {}
