package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.config.ModConfigEvent;

/** Stand-in for NeoForge's ModConfig, with its config tracker's loading. */
public record ModConfig(IConfigSpec spec, IEventBus bus, String fileName) {
    public enum Type { COMMON }

    public IConfigSpec getSpec() { return spec; }
    public void unload() { bus.post(new ModConfigEvent.Unloading(this)); }

    public void load(Path configDir, boolean reload) throws IOException {
        Files.createDirectories(configDir);
        try (CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(fileName), TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            file.load();
            spec.acceptConfig(file);
            file.save();
        }
        bus.post(reload ? new ModConfigEvent.Reloading(this) : new ModConfigEvent.Loading(this));
    }
}
