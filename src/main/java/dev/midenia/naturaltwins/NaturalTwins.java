/*
 * Mod entry point that registers Config.onLoad on the mod event bus and registers Config.SPEC as a
 * common config, so loaded values reach Config's static fields.
 */
package dev.midenia.naturaltwins;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(NaturalTwins.MODID)
public class NaturalTwins {
    public static final String MODID = "naturaltwins";

    public NaturalTwins(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(Config::onLoad);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
