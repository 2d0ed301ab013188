package net.neoforged.fml;

import java.nio.file.Path;
import java.util.List;

import dev.midenia.naturaltwins.NaturalTwins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.behavior.VillagerMakeLove;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.npc.Villager;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.config.ModConfig;

/** The example start, in the host's place, in run/. Arguments: kind births [feeding player] */
public final class Start {
    public static void main(String[] args) throws Exception {
        EntityType<?> type = EntityType.byString(args[0]).orElse(null);
        if (type == null) {
            System.out.println("Unknown entity type: " + args[0]);
            return;
        }
        ModContainer container = start(Path.of("run"));
        ServerLevel level = new ServerLevel(new MinecraftServer(Path.of("run")));
        ServerPlayer player = new ServerPlayer();
        for (int birth = 1; birth <= Integer.parseInt(args[1]); birth++) {
            List<Entity> babies = breed(level, type, args.length > 2 ? player : null, null);
            Entity first = babies.get(babies.size() - 1);
            System.out.printf("birth %d: %d born, %d identical to the first%s%n", birth, babies.size(),
                    babies.stream().filter(baby -> baby != first && variant(baby) == variant(first)).count(),
                    first instanceof Fox ? ", trusting the player: " + babies.stream().map(fox -> ((Fox) fox).trusts(player.getUUID())).toList() : "");
        }
        System.out.println("heart particles sent: " + level.getParticlesSent() + "\nthe player's advancements: " + player.getAdvancements().getDone());
        container.getConfigs().forEach(ModConfig::unload);
    }

    public static ModContainer start(Path gameDir) throws Exception {
        ModContainer container = new ModContainer(NaturalTwins.MODID, BusBuilder.builder().build());
        new NaturalTwins(container.getEventBus(), container);
        for (ModConfig config : container.getConfigs()) {
            config.load(gameDir.resolve("config"), false);
        }
        return container;
    }

    public static List<Entity> breed(ServerLevel level, EntityType<?> type, ServerPlayer feeder, ServerPlayer partnerFeeder) {
        Entity parent = type.create(level, EntitySpawnReason.BREEDING);
        Entity partner = type.create(level, EntitySpawnReason.BREEDING);
        int before = level.getAllEntities().size();
        if (parent instanceof Animal animal) {
            animal.setInLove(feeder);
            ((Animal) partner).setInLove(partnerFeeder);
            animal.breedGoal().breedWith((Animal) partner);
        } else {
            new VillagerMakeLove().breed(level, (Villager) parent, (Villager) partner);
        }
        return level.getAllEntities().subList(before, level.getAllEntities().size());
    }

    public static int variant(Entity entity) { return entity.saveWithoutId(new CompoundTag()).getInt("Variant"); }
}
