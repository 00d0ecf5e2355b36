// Stand-in for the minimap's world: holds the current waypoint set.
package xaero.hud.minimap.world;

import xaero.hud.minimap.waypoint.set.WaypointSet;

public class MinimapWorld {
    private final WaypointSet currentWaypointSet = new WaypointSet();

    public WaypointSet getCurrentWaypointSet() {
        return currentWaypointSet;
    }
}
