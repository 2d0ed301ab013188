package dev.midenia.naturaltwins;

import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Fox;
import net.neoforged.fml.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Through the start and the stand-in game, with the mixins applied. */
class NaturalTwinsTest {
    /**
     * Twin chance 1 with no triplets and no identical siblings, so any birth the mod lets through
     * gives exactly two babies. Tests append further keys after its closing newline.
     */
    static final String TWINS = "twinChance = 1.0\ntripletChance = 0.0\nidenticalChance = 0.0\n";
    @TempDir
    Path dir;
    /**
     * Replaced by every call to breed, so later checks read the level of the latest birth only.
     */
    ServerLevel level;
    /**
     * Kept across births within a test, so the advancements awarded to this player accumulate.
     */
    ServerPlayer steve = new ServerPlayer();

    /** Starts on this config and breeds a pair, Steve feeding the first or partnerFeeder the partner. */
    private List<Entity> breed(String config, EntityType<?> type, ServerPlayer partnerFeeder) throws Exception {
        // Overwrites the common config before each start, so a call reads only the keys it passes
        // and every key it leaves out takes its default.
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("naturaltwins-common.toml"), config);
        // A new server also resets the static game directory that data and tag lookups read, so
        // datapack files written under dir are found.
        level = new ServerLevel(new MinecraftServer(dir));
        Start.start(dir);
        // Only one parent is ever fed: steve feeds the first parent when no partner feeder is
        // given, otherwise only the partner is fed.
        return Start.breed(level, type, partnerFeeder == null ? steve : null, partnerFeeder);
    }

    @Test
    void startLoadsTheCommonConfigRefusingBadValuesAndKeepsItOnUnloading() throws Exception {
        // 2.0 lies outside the chance range and "Not An Id" is no valid id, so twinChance falls
        // back to its default of 0.05, while "pig" still counts as excluded.
        breed("twinChance = 2.0\nexcludedEntities = [\"pig\", \"Not An Id\"]", COW, null);
        assertTrue(Config.twinChance == 0.05 && Config.isExcluded(PIG));
        // A second start with a value set by hand, then an Unloading of its config and a Loading
        // of an unrelated file on the same bus; the value must survive both events.
        ModContainer container = Start.start(dir);
        Config.twinChance = 0.9;
        container.getConfigs().get(0).unload();
        new ModConfig(new ModConfigSpec.Builder().build(), container.getEventBus(), "other.toml").load(dir, false);
        assertEquals(0.9, Config.twinChance);
    }

    @Test
    void oneRollGivesTwinsOrTripletsEachIdenticalOrFraternal() throws Exception {
        // With both chances at zero, the level gains only the one ordinary baby.
        assertEquals(1, breed("twinChance = 0.0\ntripletChance = 0.0", COW, null).size());
        for (double identical : new double[] {0.0, 1.0}) {
            List<Entity> babies = breed("tripletChance = 1.0\nidenticalChance = " + identical, COW, null);
            // Triplets are forced, so the first and third sibling must share a Variant exactly
            // when identicalChance is 1; otherwise each keeps its own randomly rolled value.
            assertEquals(identical == 1.0, Start.variant(babies.get(0)) == Start.variant(babies.get(2)));
            // The extra sibling must also be born with the baby age of -24000.
            assertEquals(-24000, ((AgeableMob) babies.get(1)).getAge());
        }
    }

    @Test
    void foxSiblingsTrustThePlayerWhoFedEitherParent() throws Exception {
        // Only the partner is fed here, yet the first sibling must trust steve, so trust has to
        // come from either parent's feeder.
        List<Entity> babies = breed(TWINS, FOX, steve);
        assertTrue(babies.size() == 2 && ((Fox) babies.get(0)).trusts(steve.getUUID()));
    }

    @Test
    void villagersHaveTwinsOnlyWhenEnabled() throws Exception {
        assertEquals(1, breed(TWINS, VILLAGER, null).size());
        // The same forced twin chance gives villagers a sibling only once villagerTwins is set.
        assertEquals(2, breed(TWINS + "villagerTwins = true", VILLAGER, null).size());
    }

    @Test
    void kindsExcludedByConfigOrDatapackTagHaveNoSiblings() throws Exception {
        assertEquals(1, breed(TWINS + "excludedEntities = [\"pig\"]", PIG, null).size());
        // The tag goes into a world datapack under the mod's namespace. Data lookups scan
        // world/datapacks, so the pig is excluded with no config key.
        Path tags = Files.createDirectories(dir.resolve("world/datapacks/pack/data/naturaltwins/tags/entity_type"));
        Files.writeString(tags.resolve("no_twins.json"), "{\"values\": [\"pig\"]}");
        assertEquals(1, breed(TWINS, PIG, null).size());
    }

    @Test
    void heartsGrowWithTheSiblingsUnlessTurnedOff() throws Exception {
        breed("tripletChance = 1.0", COW, null);
        // Particle amounts are summed per level, and the level is new for each breed, so only this
        // triplet birth counts.
        assertEquals(10, level.getParticlesSent());
        breed("tripletChance = 1.0\nheartParticles = false", COW, null);
        assertEquals(0, level.getParticlesSent());
    }

    @Test
    void thePlayerWhoFedAParentEarnsWhatTheBirthGives() throws Exception {
        ServerPlayer alex = new ServerPlayer();
        // steve feeds a parent in the identical-triplet birth and alex the partner in the cow twin
        // birth; the villager birth has no feeder. This leaves three advancements done for steve
        // and one for alex.
        breed("tripletChance = 1.0\nidenticalChance = 1.0", COW, null);
        breed(TWINS + "villagerTwins = true", COW, alex);
        Start.breed(level, VILLAGER, null, null);
        assertEquals(List.of(3, 1), List.of(steve.getAdvancements().getDone().size(), alex.getAdvancements().getDone().size()));
    }
}
