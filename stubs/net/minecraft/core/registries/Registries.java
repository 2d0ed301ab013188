package net.minecraft.core.registries;

/** Stand-in for Minecraft's Registries. */
public final class Registries {
    public static final String ENTITY_TYPE = "entity_type";
}
