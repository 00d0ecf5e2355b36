// Stand-in for the minimap's session in a world: its world manager and its waypoint session.
package xaero.hud.minimap.module;

import xaero.hud.minimap.world.MinimapWorld;

public class MinimapSession {
    private final WorldManager worldManager = new WorldManager();
    private final WaypointSession waypointSession = new WaypointSession();

    public WorldManager getWorldManager() {
        return worldManager;
    }

    public WaypointSession getWaypointSession() {
        return waypointSession;
    }

    public static class WorldManager {
        private final MinimapWorld currentWorld = new MinimapWorld();

        public MinimapWorld getCurrentWorld() {
            return currentWorld;
        }
    }

    /** Keeps when the waypoint set last changed, so that the minimap redraws it. */
    public static class WaypointSession {
        private long setChangedTime;

        public void setSetChangedTime(long time) {
            setChangedTime = time;
        }
    }
}
