package com.drarotec.entitywaypoint;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** The stand-in client with the mod loaded once for the whole test run, in a temporary game dir. */
final class Game {
    static final Path CONFIG;
    /** The config file as the mod's first run wrote it. */
    static final String FIRST_CONFIG;
    static final String ZOMBIE = entry("minecraft:zombie", "Zombie", "RED", true);
    static final String COW = entry("minecraft:cow", "Cow", "BLUE", false);

    static {
        // Class initialization runs this once per JVM, so every test class shares the same client,
        // game dir and world state.
        try {
            Path gameDir = Files.createTempDirectory("entitywaypoint");
            Main.start(new String[]{"--gameDir", gameDir.toString()});
            CONFIG = gameDir.resolve("config/entitywaypoint.json");
            // Read here, before any test rewrites the file, so checks of the first run's output do
            // not depend on test order.
            FIRST_CONFIG = Files.readString(CONFIG);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static String act(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(Main.act(line));
        return out.toString();
    }

    /** A config entry whose symbol is the name's first letter. */
    static String entry(String id, String name, String color, boolean autoremove) {
        return String.format("{\"entityId\":\"%s\",\"waypointName\":\"%s\",\"symbol\":\"%s\",\"color\":\"%s\",\"autoremove\":%b}",
                id, name, name.substring(0, 1), color, autoremove);
    }

    static void writeConfig(String... entries) {
        try {
            Files.writeString(CONFIG, "{\"entries\":[" + String.join(",", entries) + "]}");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Back at the title screen: no world, no player, no screen. */
    static void leave() {
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(null);
        // With no level, the next join builds a fresh world and minimap session instead of
        // returning to the old one.
        mc.level = null;
        mc.player = null;
    }

    /** Writes the config, then joins a new world and reloads the config there. */
    static void newWorld(String... entries) {
        writeConfig(entries);
        leave();
        // The reload comes after join, since the command exists only once join has registered it.
        act("join", "/entitywaypoint reload");
    }
}
