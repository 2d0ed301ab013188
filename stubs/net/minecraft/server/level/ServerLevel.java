package net.minecraft.server.level;

import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ServerLevel: its entities, and a count of the particles sent. */
public class ServerLevel extends Level {
    final MinecraftServer server;
    final List<Entity> entities = new ArrayList<>();
    int particlesSent;

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
    public void addFreshEntityWithPassengers(Entity entity) { entities.add(entity); }
    public List<Entity> getAllEntities() { return entities; }
    public int getParticlesSent() { return particlesSent; }

    /**
     * Only adds count to a tally and returns 0; the game returns how many players it sent to.
     */
    public int sendParticles(Object type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particlesSent += count;
        return 0;
    }
}
