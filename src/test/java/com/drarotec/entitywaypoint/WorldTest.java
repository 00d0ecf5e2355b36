/*
 * Checks the waypoints the mod puts in the minimap session as Main's actions spawn, move and kill
 * entities, tick, join and run /entitywaypoint commands. Waypoints read back as "name [symbol]
 * colour x y z". Entities are numbered from 1 in spawn order, so "kill 2" is the second spawn.
 */
package com.drarotec.entitywaypoint;

import static com.drarotec.entitywaypoint.Game.COW;
import static com.drarotec.entitywaypoint.Game.ZOMBIE;
import static com.drarotec.entitywaypoint.Game.act;
import static com.drarotec.entitywaypoint.Game.entry;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarotec.entitywaypoint.client.KeyBindings;
import com.drarotec.entitywaypoint.config.ConfigManager;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class WorldTest {
    @Test
    void loadingWritesABlankConfigAndRegistersTheKey() {
        assertEquals("{\"entries\":[{\"entityId\":\"\",\"waypointName\":\"\",\"symbol\":\"\",\"color\":\"\",\"autoremove\":false}]}",
                Game.FIRST_CONFIG.replaceAll("\\s", ""));
        assertTrue(Minecraft.getInstance().keyMappings.contains(KeyBindings.OPEN_CONFIG));
    }

    @Test
    void aListedTypeGetsOneWaypoint() {
        Game.newWorld(ZOMBIE);
        // Each coordinate is floored, so 10.5 64 -3.5 gives 10 64 -4; the unlisted skeleton gets
        // no waypoint.
        act("spawn minecraft:zombie 10.5 64 -3.5", "spawn skeleton 0 64 0");
        assertEquals("Zombie [Z] RED 10 64 -4\n", act("waypoints"));
        // A tick must not add a second waypoint for the same zombie.
        assertEquals("Zombie [Z] RED 10 64 -4\n", act("tick", "waypoints"));
    }

    @Test
    void theTicksAfterJoiningAddTheLoadedEntities() {
        Game.newWorld();
        act("spawn zombie 1 2 3", "tick");
        Game.writeConfig(ZOMBIE);
        // Joining again keeps the world and the zombie spawned under the empty config; only the
        // tick after the join adds its waypoint.
        act("/entitywaypoint reload", "join");
        assertEquals("", act("waypoints"));
        assertEquals("Zombie [Z] RED 1 2 3\n", act("tick", "waypoints"));
    }

    @Test
    void eachTickMovesTheWaypointToTheFlooredPosition() {
        Game.newWorld(ZOMBIE);
        // -3.5, 70.9 and 2.2 floor to -4, 70 and 2.
        act("spawn zombie 0 64 0", "move 1 -3.5 70.9 2.2", "tick");
        assertEquals("Zombie [Z] RED -4 70 2\n", act("waypoints"));
    }

    @Test
    void deathRemovesTheWaypointOnlyWithAutoremove() {
        Game.newWorld(ZOMBIE, COW);
        // Both die; only the zombie's entry has autoremove, so the cow's waypoint stays.
        act("spawn zombie 0 0 0", "spawn cow 5 5 5", "tick", "kill 1", "kill 2", "tick");
        assertEquals("Cow [C] BLUE 5 5 5\n", act("waypoints"));
    }

    @Test
    void joiningAgainForgetsTheTrackedEntitiesAndRescans() {
        Game.newWorld(ZOMBIE);
        act("spawn zombie 1 2 3", "join", "tick");
        // The spawn's waypoint survives the rejoin and the tick adds another for the same zombie,
        // so the line appears twice.
        assertEquals("Zombie [Z] RED 1 2 3\n".repeat(2), act("waypoints"));
    }

    @Test
    void reloadReadsTheEditedFile() throws IOException {
        Game.newWorld(ZOMBIE);
        Game.writeConfig(entry("minecraft:zombie", "Walker", "GOLD", true));
        assertEquals("EntityWaypoint config loaded!\n", act("/entitywaypoint reload"));
        act("spawn zombie 0 0 0");
        assertEquals("Walker [W] GOLD 0 0 0\n", act("waypoints"));
        // Malformed JSON is logged and the config read before stays.
        Files.writeString(Game.CONFIG, "{\"entries\":[");
        assertEquals("EntityWaypoint config loaded!\n", act("/entitywaypoint reload"));
        act("spawn zombie 1 1 1");
        // The message is the same, but the zombie at 1 1 1 still gets Walker, so the malformed
        // file changed nothing.
        assertEquals("Walker [W] GOLD 0 0 0\nWalker [W] GOLD 1 1 1\n", act("waypoints"));
    }

    @Test
    void scanLeavesOneWaypointPerEntityAndKeepsTheOthers() {
        Game.newWorld(ZOMBIE, COW);
        act("spawn zombie 1 2 3", "spawn cow 50 2 3", "kill 2", "join", "tick");
        assertEquals("Calling forceScanExistingEntities()\nEntityWaypoint scan executed!\n", act("/entitywaypoint scan"));
        // The cow was killed before the rejoin, so the tick did not add it again; the scan leaves
        // only its waypoint, and one tick gives the live zombie exactly one.
        assertEquals("Cow [C] BLUE 50 2 3\n", act("waypoints"));
        assertEquals("Cow [C] BLUE 50 2 3\nZombie [Z] RED 1 2 3\n", act("tick", "waypoints"));
    }

    @Test
    void blankIdsMatchNothingTheFirstMatchWinsAndUnknownColoursAreWhite() {
        Game.newWorld(entry("", "Blank", "RED", true), entry("minecraft:zombie", "First", "PURPLISH", true), ZOMBIE);
        act("spawn zombie 0 0 0");
        // The blank id matches nothing, the first zombie entry wins over the later one, and
        // PURPLISH shows as WHITE.
        assertEquals("First [F] WHITE 0 0 0\n", act("waypoints"));
    }

    @Test
    void serverLevelJoinsAndStartTicksDoNothing() {
        Game.newWorld(ZOMBIE);
        act("spawn zombie 0 0 0", "move 1 5 5 5");
        Level server = new Level(false);
        Entity onServer = new Entity(ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse("zombie")), server);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(onServer, server));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // The waypoint must stay at 0 0 0 though entity 1 moved, so neither posted event updated
        // it.
        assertEquals("Zombie [Z] RED 0 0 0\n", act("waypoints"));
    }

    @Test
    void aFileWithNoEntriesGivesOneBlankEntry() throws IOException {
        Game.newWorld(ZOMBIE);
        Files.writeString(Game.CONFIG, "{}");
        act("/entitywaypoint reload");
        // A file without entries reloads as one entry with a blank id.
        assertEquals(1, ConfigManager.getConfig().entries.size());
        assertEquals("", ConfigManager.getConfig().entries.get(0).entityId);
    }

    @Test
    void aPlayerBelowLevelTwoIsRefusedTheCommand() {
        Game.newWorld(ZOMBIE);
        Game.writeConfig(COW);
        act("join 1");
        // Level 1 fails the reload node's requirement, so the dispatcher reports it unknown and
        // the COW file is never read.
        assertEquals("Unknown or incomplete command: entitywaypoint reload\n", act("/entitywaypoint reload"));
        act("spawn zombie 0 0 0");
        assertEquals("Zombie [Z] RED 0 0 0\n", act("waypoints"));
    }
}
