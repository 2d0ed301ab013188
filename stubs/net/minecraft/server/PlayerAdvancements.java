package net.minecraft.server;

import java.util.*;

import net.minecraft.advancements.AdvancementHolder;

/** Stand-in for Minecraft's PlayerAdvancements: the criteria granted to a player. */
public class PlayerAdvancements {
    final Map<AdvancementHolder, Set<String>> progress = new HashMap<>();

    /** Grants only a criterion that the advancement has. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        return advancement.criteria().contains(criterion) && progress.computeIfAbsent(advancement, key -> new HashSet<>()).add(criterion);
    }

    public List<String> getDone() {
        return progress.keySet().stream().filter(advancement -> progress.get(advancement).equals(advancement.criteria())).map(a -> a.id().toString()).sorted().toList();
    }
}
