package net.minecraft.server;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's ServerAdvancementManager. */
public class ServerAdvancementManager {
    public AdvancementHolder get(ResourceLocation id) {
        List<JsonObject> files = MinecraftServer.readData("advancement", id);
        // Reads only criterion names, ignoring requirements and rewards.
        return files.isEmpty() ? null : new AdvancementHolder(id, files.get(files.size() - 1).getAsJsonObject("criteria").keySet());
    }
}
