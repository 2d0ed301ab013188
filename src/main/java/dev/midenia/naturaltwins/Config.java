/*
 * Declares the mod's common config, which holds the twin, triplet and identical-sibling chances, a
 * villager toggle, a heart-particle toggle and a list of excluded entity ids. onLoad copies the
 * validated values into plain static fields, and the birth logic reads those fields directly.
 * Until the first load event for this spec arrives, the fields keep their Java defaults of 0.0 and
 * false and an empty exclusion set, so no twins are rolled.
 */
package dev.midenia.naturaltwins;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.DoubleValue TWIN_CHANCE = BUILDER
            .comment("Chance for a birth to be twins. 0.05 = 5%")
            .defineInRange("twinChance", 0.05, 0.0, 1.0);

    /**
     * TwinBirths compares a single roll against this value and then against the sum of both
     * chances. With 0.005 and 0.05, a roll below 0.005 gives triplets, a roll below 0.055 gives
     * twins, and anything higher gives a single baby.
     */
    private static final ModConfigSpec.DoubleValue TRIPLET_CHANCE = BUILDER
            .comment("Chance for a birth to be triplets. Rolled before twins. 0.005 = 0.5%")
            .defineInRange("tripletChance", 0.005, 0.0, 1.0);

    private static final ModConfigSpec.DoubleValue IDENTICAL_CHANCE = BUILDER
            .comment("Chance for each extra baby to be an identical copy of the first one (same variant, colors and stats).",
                    "Otherwise it is a fraternal twin and rolls its own looks like any other baby.")
            .defineInRange("identicalChance", 0.25, 0.0, 1.0);

    private static final ModConfigSpec.BooleanValue VILLAGER_TWINS = BUILDER
            .comment("Whether villagers can have twins and triplets too.")
            .define("villagerTwins", false);

    private static final ModConfigSpec.BooleanValue HEART_PARTICLES = BUILDER
            .comment("Show extra heart particles when twins or triplets are born.")
            .define("heartParticles", true);

    /**
     * New list entries default to the supplied id, and isValidId rejects any entry that does not
     * parse as a resource id, so onLoad never sees malformed strings.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_ENTITIES = BUILDER
            .comment("Entities that never have twins, e.g. [\"minecraft:horse\", \"minecraft:bee\"].",
                    "Datapacks can also use the naturaltwins:no_twins entity type tag.")
            .defineListAllowEmpty("excludedEntities", List.of(), () -> "minecraft:pig", Config::isValidId);

    /**
     * Must come after every define call, because values defined after build would not be part of
     * the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    public static double twinChance;
    public static double tripletChance;
    public static double identicalChance;
    public static boolean villagerTwins;
    public static boolean heartParticles;
    /**
     * Replaced as a whole with a new unmodifiable set on each load rather than being changed in
     * place.
     */
    private static Set<ResourceLocation> excludedEntities = Set.of();

    /**
     * Matches on the type's registry key, so an empty list excludes nothing.
     */
    public static boolean isExcluded(EntityType<?> type) {
        return excludedEntities.contains(EntityType.getKey(type));
    }

    private static boolean isValidId(Object value) {
        return value instanceof String id && ResourceLocation.tryParse(id) != null;
    }

    /**
     * Runs for every config event on the mod bus, so it ignores other specs and unload events and
     * reads values only while they are loaded.
     */
    static void onLoad(ModConfigEvent event) {
        if (event.getConfig().getSpec() != SPEC || event instanceof ModConfigEvent.Unloading) {
            return;
        }
        twinChance = TWIN_CHANCE.get();
        tripletChance = TRIPLET_CHANCE.get();
        identicalChance = IDENTICAL_CHANCE.get();
        villagerTwins = VILLAGER_TWINS.get();
        heartParticles = HEART_PARTICLES.get();
        // Duplicate ids collapse into one set entry.
        excludedEntities = EXCLUDED_ENTITIES.get().stream()
                .map(ResourceLocation::parse)
                .collect(Collectors.toUnmodifiableSet());
    }
}
