package net.minecraft.server;

import java.io.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

import com.google.gson.*;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's server, the one running, with its data as the game reads it. */
public class MinecraftServer {
    static Path gameDir;
    final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer(Path gameDir) { MinecraftServer.gameDir = gameDir; }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    /**
     * Reads the files again on every call; the game reads data packs once per reload and keeps the
     * result.
     */
    public static List<JsonObject> readData(String kind, ResourceLocation id) {
        String name = "data/" + id.namespace() + "/" + kind + "/" + id.path() + ".json";
        List<JsonObject> found = new ArrayList<>();
        try {
            List<URL> files = Collections.list(MinecraftServer.class.getClassLoader().getResources(name));
            for (File pack : Objects.requireNonNullElse(gameDir.resolve("world/datapacks").toFile().listFiles(), new File[0])) {
                if (new File(pack, name).exists()) {
                    files.add(new File(pack, name).toURI().toURL());
                }
            }
            for (URL file : files) {
                try (Reader reader = new InputStreamReader(file.openStream())) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
