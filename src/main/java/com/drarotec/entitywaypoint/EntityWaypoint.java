/*
 * Places a minimap waypoint on each entity whose registry id matches a configured entry, and keeps
 * the waypoint on that entity. Waypoints are made when an entity joins a client level, or by
 * scanning every rendered entity once per login or forced rescan. Both paths go through
 * checkEntity, which records the entity in trackedWaypoints. At the end of every client tick the
 * tracked map is walked to move each waypoint to its entity's floored block position and, when
 * configured, to delete waypoints of dead entities. The initialScanDone flag and the map are
 * shared state that login and forceScanExistingEntities reset.
 */
package com.drarotec.entitywaypoint;

import com.drarotec.entitywaypoint.config.ConfigManager;
import com.drarotec.entitywaypoint.config.WaypointEntry;
import com.drarotec.entitywaypoint.gui.ConfigScreen;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;
import xaero.hud.minimap.waypoint.set.WaypointSet;
import xaero.hud.minimap.world.MinimapWorld;

@Mod(EntityWaypoint.MODID)
public class EntityWaypoint {

    private static final Logger LOGGER = LogUtils.getLogger();
    public static final String MODID = "entitywaypoint";

    /**
     * Set in the constructor so the command code can reach the registered instance through
     * getInstance.
     */
    private static EntityWaypoint INSTANCE;

    /**
     * False means the next end-of-tick will attempt a full entity scan; it only becomes true once
     * a scan finds a session, world, waypoint set and level.
     */
    private boolean initialScanDone = false;

    public EntityWaypoint() {

        INSTANCE = this;

        // The config is loaded before any event can fire, because checkEntity reads
        // ConfigManager.getConfig() on the first spawn or tick.
        ConfigManager.load();

        // Lets the mod list open ConfigScreen, passing the screen it came from as the parent.
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(
                        (mc, screen) -> new ConfigScreen(screen)
                )
        );

        // Registers this instance's @SubscribeEvent methods (login, tick, spawn) on the Forge
        // event bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static EntityWaypoint getInstance() {
        return INSTANCE;
    }

    @SubscribeEvent
    public void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Waypoints from a previous connection no longer belong to live entities, so the map is
        // emptied and the first tick after login rescans.
        initialScanDone = false;
        trackedWaypoints.clear();
    }

    /**
     * Links one placed waypoint to the config entry that created it, plus the entity's last
     * floored coordinates.
     */
    private static class TrackedWaypoint {
        private final Waypoint waypoint;
        private final WaypointEntry config;
        private double lastX;
        private double lastY;
        private double lastZ;

        public TrackedWaypoint(Waypoint waypoint, WaypointEntry config, Entity entity) {
            this.waypoint = waypoint;
            this.config = config;
            this.lastX = Math.floor(entity.getX());
            this.lastY = Math.floor(entity.getY());
            this.lastZ = Math.floor(entity.getZ());
        }
    }

    /**
     * Keyed by the entity object; an entity already present is skipped by checkEntity, so each
     * entity gets at most one waypoint.
     */
    private final Map<Entity, TrackedWaypoint> trackedWaypoints = new HashMap<>();

    /**
     * Creates and registers a waypoint for the first config entry whose entityId equals the
     * entity's registry id; entities that are already tracked or match no entry are left alone.
     */
    private void checkEntity(Entity e, WaypointSet set, MinimapSession session){
        if(trackedWaypoints.containsKey(e)){
            return;
        }

        // String.valueOf turns the ResourceLocation into "namespace:path", for example
        // "minecraft:cow", which is the form entityId is compared against.
        String id = String.valueOf(
                ForgeRegistries.ENTITY_TYPES.getKey(e.getType())
        );

        for (WaypointEntry entry : ConfigManager.getConfig().entries) {

            // Blank entries would never match a real id; skipping them early keeps them from being
            // compared.
            if (entry.entityId.isEmpty()) continue;

            if (!id.equals(entry.entityId)) continue;

            // Coordinates are floored before the int cast so negative positions land on the right
            // block: x = -3.2 gives -4, where a plain cast would give -3.
            Waypoint wp = new Waypoint(
                    (int) Math.floor(e.getX()),
                    (int) Math.floor(e.getY()),
                    (int) Math.floor(e.getZ()),
                    entry.waypointName,
                    entry.symbol,
                    getColor(entry.color),
                    WaypointPurpose.NORMAL,
                    false,
                    true
            );

            // The waypoint is added to the set before it is recorded in the map.
            set.add(wp);

            trackedWaypoints.put(e, new TrackedWaypoint(wp, entry, e));
            // Bumping the set-changed time tells the minimap that the set's contents changed.
            session.getWaypointSession().setSetChangedTime(System.currentTimeMillis());

            return; // special, une seule entrée
        }
    }

    /**
     * Unlike checkEntity, this does not skip empty entityId entries, but an empty id cannot equal
     * a registry key string.
     */
    private boolean isTrackedEntity(Entity e){

        String id = String.valueOf(
                ForgeRegistries.ENTITY_TYPES.getKey(e.getType())
        );

        for (WaypointEntry entry : ConfigManager.getConfig().entries) {

            if (id.equals(entry.entityId)) return true;
        }

        return false;
    }

    /**
     * Walks every tracked entity once per tick, moving waypoints of living entities and dropping
     * waypoints of dead ones whose entry has autoremove set.
     */
    private void updateEntityWaypoints() {
        Iterator<Map.Entry<Entity, TrackedWaypoint>> iterator = trackedWaypoints.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Entity, TrackedWaypoint> entry = iterator.next();
            Entity entity = entry.getKey();
            TrackedWaypoint tracked = entry.getValue();

            // Dead entities whose entry has autoremove off stay in the map, so their waypoint
            // stays at its last position.
            if (!entity.isAlive()) {
                if (tracked.config.autoremove) {
                    try {
                        // The current set is looked up again here rather than stored, so the
                        // waypoint is removed from whichever set is current at that moment.
                        MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
                        if (session != null) {
                            MinimapWorld world = session.getWorldManager().getCurrentWorld();
                            if (world != null) {
                                WaypointSet set = world.getCurrentWaypointSet();
                                if (set != null) {
                                    set.remove(tracked.waypoint);
                                    //noinspection DataFlowIssue
                                    session.getWaypointSession().setSetChangedTime(System.currentTimeMillis());
                                }
                            }
                        }
                    } catch(Exception e) {
                        LOGGER.error("Error while removing waypoint", e);
                    }
                    // The map entry is dropped even if removing the waypoint threw, so a failed
                    // removal is not retried on later ticks.
                    iterator.remove();
                }
            } else {
                // Only entities in a client-side level are moved.
                if (entity.level().isClientSide()){
                    tracked.lastX = Math.floor(entity.getX());
                    tracked.lastY = Math.floor(entity.getY());
                    tracked.lastZ = Math.floor(entity.getZ());

                    // The waypoint only holds int block coordinates, so the floored doubles are
                    // cast back; for example 12.9 floors to 12.0 and becomes 12.
                    tracked.waypoint.setX((int) tracked.lastX);
                    tracked.waypoint.setY((int) tracked.lastY);
                    tracked.waypoint.setZ((int) tracked.lastZ);
                }
            }
        }
    }

    /**
     * Adds waypoints for configured entities that were already loaded before this code could see
     * them join, for example entities present at login.
     */
    public void scanExistingEntities() {
        // The scan runs at most once until login or forceScanExistingEntities resets the flag.
        if (initialScanDone) return;

        try {
            MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
            if (session == null) return;

            MinimapWorld world = session.getWorldManager().getCurrentWorld();
            if (world == null) return;

            WaypointSet set = world.getCurrentWaypointSet();
            if (set == null) return;

            Minecraft mc = Minecraft.getInstance();
            if (mc.level == null) return;

            // isTrackedEntity filters out unconfigured types first; checkEntity then skips
            // entities that already have a waypoint.
            for(Entity e : mc.level.entitiesForRendering()){
                if (!isTrackedEntity(e)) {
                    continue;
                }
                checkEntity(e, set, session);
            }

            // Reached only when every lookup above succeeded; an early return or exception leaves
            // the flag false, so the scan is retried next tick.
            initialScanDone = true;

        } catch (Exception e) {
            LOGGER.error("Error while scanning existing entities", e);
        }
    }

    // Removes waypoints lying within 2 blocks of a matching configured entity
    private void removeExistingEntityWaypoints(WaypointSet set){

        // Removing through the set's iterator changes the set itself; continue nextWaypoint moves to
        // the next waypoint so one waypoint is never removed twice.
        Iterator<Waypoint> iterator = set.getWaypoints().iterator();

        nextWaypoint:
        while (iterator.hasNext()) {
            Waypoint wp = iterator.next();

            assert Minecraft.getInstance().level != null;
            for(Entity e : Minecraft.getInstance().level.entitiesForRendering()){

                String id = String.valueOf(
                        ForgeRegistries.ENTITY_TYPES.getKey(e.getType())
                );

                for (WaypointEntry entry : ConfigManager.getConfig().entries) {
                    if (!id.equals(entry.entityId)) {
                        continue;
                    }

                    if(!wp.getName().equals(entry.waypointName)){
                        continue;
                    }

                    // The waypoint holds int block coordinates and the entity holds exact doubles.
                    // A waypoint at (10, 64, 10) with the entity at (11.5, 64, 10.5) gives
                    // distance sqrt(2.25 + 0 + 0.25) ≈ 1.58, which is within 2, so it is removed.
                    double dx = wp.getX() - e.getX();
                    double dy = wp.getY() - e.getY();
                    double dz = wp.getZ() - e.getZ();

                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

                    if(distance <= 2){
                        iterator.remove();
                        continue nextWaypoint;
                    }
                }
            }
        }
    }

    /**
     * Clears matching waypoints and all tracking, then lets the next client tick rebuild them
     * through scanExistingEntities.
     */
    public void forceScanExistingEntities(){
        try {
            MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
            if (session == null) return;

            MinimapWorld world = session.getWorldManager().getCurrentWorld();
            if (world == null) return;

            WaypointSet set = world.getCurrentWaypointSet();
            if (set == null) return;

            // Waypoints are removed first, while the entities are still in the level, because
            // removal works by matching each waypoint's name and distance to a live entity.
            removeExistingEntityWaypoints(set);

            trackedWaypoints.clear();

            session.getWaypointSession().setSetChangedTime(System.currentTimeMillis());

            // Resetting the flag is what makes the rescan happen; this method adds no waypoints
            // itself.
            initialScanDone = false;

        } catch (Exception e) {
            LOGGER.error("Error during forced scan", e);
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in a start and an end phase; filtering keeps the update to once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Positions are updated before the scan, so waypoints made by the scan get their first
        // move on the following tick.
        updateEntityWaypoints();

        if (!initialScanDone) {
            scanExistingEntities();
        }
    }

    /**
     * Maps the config's color name to the WaypointColor constant of the same name, falling back to
     * WHITE on any exception, such as an unknown or null name.
     */
    private WaypointColor getColor(String color) {
        try {
            return WaypointColor.valueOf(color);
        } catch (Exception e) {
            return WaypointColor.WHITE;
        }
    }

    /**
     * Catches entities as they enter the level after the initial scan, for example mobs that spawn
     * or come into loading range.
     */
    @SubscribeEvent
    public void onSpawn(EntityJoinLevelEvent event) {

        // The same event also fires for server levels; only client-side levels are handled here.
        if (!event.getLevel().isClientSide()) return;

        Entity e = event.getEntity();

        try {

            MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
            if (session == null) {
                return;
            }

            MinimapWorld world = session.getWorldManager().getCurrentWorld();
            if (world == null) {
                return;
            }

            WaypointSet set = world.getCurrentWaypointSet();
            if (set == null) {
                return;
            }

            checkEntity(e, set, session);

        } catch (Exception ex) {
            // The entity's type is logged so a failure can be traced to the config entry involved.
            LOGGER.error("Error while creating entity waypoint {}", e.getType(), ex);
        }
    }
}
