package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

/** Stand-in for NeoForge's IConfigSpec. */
public interface IConfigSpec {
    void acceptConfig(CommentedConfig config);
}
