package net.neoforged.fml.common;

/** Stand-in for NeoForge's Mod annotation. */
public @interface Mod {
    /**
     * Declared without NeoForge's runtime retention, so reflection never sees it.
     */
    String value();
}
