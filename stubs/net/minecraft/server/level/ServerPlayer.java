package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.PlayerAdvancements;

/** Stand-in for Minecraft's ServerPlayer. */
public class ServerPlayer {
    final UUID uuid = UUID.randomUUID();
    final PlayerAdvancements advancements = new PlayerAdvancements();

    public UUID getUUID() { return uuid; }
    public PlayerAdvancements getAdvancements() { return advancements; }
}
