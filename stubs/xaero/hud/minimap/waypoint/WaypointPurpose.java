// Stand-in for the minimap's waypoint purposes.
package xaero.hud.minimap.waypoint;

public enum WaypointPurpose {
    NORMAL
}
