package net.minecraft.world.entity;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's EntityType. */
public class EntityType<T extends Entity> {
    static final Map<String, EntityType<?>> BY_ID = new HashMap<>();
    public static final EntityType<Animal> COW = new EntityType<>("cow", Animal::new);
    public static final EntityType<Animal> PIG = new EntityType<>("pig", Animal::new);
    public static final EntityType<Fox> FOX = new EntityType<>("fox", Fox::new);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", Villager::new);
    final ResourceLocation id;
    final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = ResourceLocation.parse(name);
        this.factory = factory;
        BY_ID.put(id.toString(), this);
    }

    public static ResourceLocation getKey(EntityType<?> type) { return type.id; }
    public static Optional<EntityType<?>> byString(String key) { return Optional.ofNullable(BY_ID.get(String.valueOf(ResourceLocation.tryParse(key)))); }
    public T create(Level level, EntitySpawnReason reason) { return factory.apply(this, level); }

    /**
     * Reads tag files on every call and matches plain ids only; the game resolves tags at reload
     * and also accepts #tag references and optional-entry objects.
     */
    public boolean is(TagKey<EntityType<?>> tag) {
        return MinecraftServer.readData("tags/entity_type", tag.location()).stream()
                .anyMatch(file -> file.getAsJsonArray("values").asList().stream().anyMatch(value -> ResourceLocation.parse(value.getAsString()).equals(id)));
    }
}
