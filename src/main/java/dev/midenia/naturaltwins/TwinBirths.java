package dev.midenia.naturaltwins;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * Shared twin logic. The mixins collect the parents and the breeder, then this class
 * decides whether the birth has twins, rolls how many siblings to spawn and spawns them.
 */
public final class TwinBirths {
    /** Entity type tag for mobs that never have twins. */
    public static final TagKey<EntityType<?>> NO_TWINS =
            TagKey.create(Registries.ENTITY_TYPE, id("no_twins"));

    private static final ResourceLocation TWINS_ADVANCEMENT = id("husbandry/twins");
    private static final ResourceLocation TRIPLETS_ADVANCEMENT = id("husbandry/triplets");
    private static final ResourceLocation IDENTICAL_ADVANCEMENT = id("husbandry/identical_twins");
    private static final String CRITERION = "born";

    private TwinBirths() {}

    /**
     * Spawns the siblings of a freshly born baby and returns them so callers can apply
     * mob-specific setup, such as fox trust.
     */
    public static List<AgeableMob> onBabyBorn(ServerLevel level, AgeableMob parent, AgeableMob partner, AgeableMob firstBaby, @Nullable ServerPlayer breeder) {
        // The datapack tag and the config list are both checked. Either one alone is enough to
        // stop siblings.
        if (firstBaby.getType().is(NO_TWINS) || Config.isExcluded(firstBaby.getType())) {
            return List.of();
        }
        RandomSource random = level.getRandom();
        // The result is 0, 1 or 2 siblings, giving a single birth, twins or triplets.
        int siblingCount = rollSiblingCount(random);
        if (siblingCount == 0) {
            return List.of();
        }
        List<AgeableMob> siblings = new ArrayList<>(siblingCount);
        boolean identicalBorn = false;
        // Each sibling rolls identical or fraternal on its own, so triplets can mix one identical
        // and one fraternal baby.
        for (int i = 0; i < siblingCount; i++) {
            boolean identical = random.nextDouble() < Config.identicalChance;
            AgeableMob sibling = identical ? copyOf(level, firstBaby) : parent.getBreedOffspring(level, partner);
            // Creating or copying the offspring can fail and yield null.
            if (sibling == null) {
                continue;
            }
            // The sibling takes the first baby's age and position so they grow up together. The
            // random yaw keeps them from facing the same way.
            sibling.setAge(firstBaby.getAge());
            sibling.moveTo(firstBaby.getX(), firstBaby.getY(), firstBaby.getZ(), random.nextFloat() * 360.0F, 0.0F);
            level.addFreshEntityWithPassengers(sibling);
            siblings.add(sibling);
            identicalBorn |= identical;
        }
        // A birth only counts the siblings that actually spawned. If a roll of 2 yields 1, it
        // counts as twins, not triplets.
        int born = siblings.size();
        if (born == 0) {
            return siblings;
        }
        if (Config.heartParticles) {
            // The particle count grows with the sibling count, from 7 for twins to 10 for
            // triplets. They are placed 0.3 above the first baby's head.
            level.sendParticles(ParticleTypes.HEART, firstBaby.getX(), firstBaby.getY() + firstBaby.getBbHeight() + 0.3,
                    firstBaby.getZ(), 4 + 3 * born, 0.4, 0.3, 0.4, 0.0);
        }
        // A null breeder, such as villagers or parents without a love cause, gets no advancements,
        // but siblings still spawn.
        if (breeder != null) {
            award(level, breeder, TWINS_ADVANCEMENT);
            if (born >= 2) {
                award(level, breeder, TRIPLETS_ADVANCEMENT);
            }
            if (identicalBorn) {
                award(level, breeder, IDENTICAL_ADVANCEMENT);
            }
        }
        return siblings;
    }

    /**
     * A single roll in [0,1). For example, with 0.005 and 0.05, a roll below 0.005 gives 2
     * siblings, one below 0.055 gives 1, and anything else gives 0.
     */
    private static int rollSiblingCount(RandomSource random) {
        double roll = random.nextDouble();
        if (roll < Config.tripletChance) {
            return 2;
        }
        if (roll < Config.tripletChance + Config.twinChance) {
            return 1;
        }
        return 0;
    }

    /**
     * Builds a copy of the first baby from its saved NBT, without its UUID, so identical
     * twins share whatever the mob keeps in its NBT.
     */
    @Nullable
    private static AgeableMob copyOf(ServerLevel level, AgeableMob original) {
        Entity created = original.getType().create(level, EntitySpawnReason.BREEDING);
        if (!(created instanceof AgeableMob copy)) {
            return null;
        }
        CompoundTag data = original.saveWithoutId(new CompoundTag());
        // Keeping the UUID would give two entities the same id, so it is removed and the new one
        // keeps its own.
        data.remove("UUID");
        copy.load(data);
        return copy;
    }

    private static void award(ServerLevel level, ServerPlayer player, ResourceLocation id) {
        // A missing advancement, for example one removed by a datapack, is skipped quietly.
        AdvancementHolder advancement = level.getServer().getAdvancements().get(id);
        if (advancement != null) {
            player.getAdvancements().award(advancement, CRITERION);
        }
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(NaturalTwins.MODID, path);
    }
}
