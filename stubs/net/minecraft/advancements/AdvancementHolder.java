package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's AdvancementHolder: an advancement's id and criteria. */
public record AdvancementHolder(ResourceLocation id, Set<String> criteria) {}
