package net.minecraft.core.registries;

import net.minecraft.resources.*;

/** Stand-in for Minecraft's Registries. */
public final class Registries {
    public static final ResourceKey<?> ENTITY_TYPE = new ResourceKey<>(ResourceLocation.parse("entity_type"));
}
