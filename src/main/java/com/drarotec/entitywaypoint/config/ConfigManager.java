/*
 * Keeps one shared static config object and moves it between memory and a pretty-printed JSON file
 * in the Forge config folder. load replaces the object from disk and patches it so that a
 * successful read leaves at least one entry. save writes the current object back. Read, parse and
 * write failures are logged rather than thrown.
 */
package com.drarotec.entitywaypoint.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

public class ConfigManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("entitywaypoint.json");
    private static ConfigData config  = new ConfigData();

    public static ConfigData getConfig() {
        return config;
    }

    public static void load() {
        try {
            if (Files.notExists(CONFIG_PATH)) {
                config = new ConfigData();
                // A missing file gets a single blank entry and is written out at once, so the next
                // load reads that file.
                getConfig().entries.add(new WaypointEntry());
                save();
                return;
            }
            final String json = Files.readString(CONFIG_PATH);
            // If parsing throws, the assignment is skipped and the object from before the call
            // stays in place; a null result is replaced by the checks below.
            config = GSON.fromJson(json, ConfigData.class);
            if (config == null) {
                config = new ConfigData();
            }
            if (config.entries == null) {
                config.entries = new ArrayList<>();
            }
            if (config.entries.isEmpty()) {
                config.entries.add(new WaypointEntry());
            }
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Error while loading config", e);
        }
    }

    public static void save() {
        try {
            // Keeps an entries array in the written JSON even when the list field is null.
            if (config.entries == null) {
                config.entries = new ArrayList<>();
            }
            final String json = GSON.toJson(config);
            Files.writeString(CONFIG_PATH, json);
        } catch (IOException e) {
            LOGGER.error("Error while saving config", e);
        }
    }
}
