package net.minecraft.core.particles;

/** Stand-in for Minecraft's ParticleTypes, by id. */
public final class ParticleTypes {
    /**
     * A string id here; in Minecraft HEART is a SimpleParticleType.
     */
    public static final String HEART = "minecraft:heart";
}
