// Stand-in for the minimap's Waypoint: a named, coloured point with a symbol.
package xaero.common.minimap.waypoints;

import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public class Waypoint {
    private int x, y, z;
    private final String name;
    private final String symbol;
    private final WaypointColor color;

    /**
     * Purpose, temporary and yIncluded are dropped here, whereas the minimap's Waypoint keeps
     * them.
     */
    public Waypoint(int x, int y, int z, String name, String symbol, WaypointColor color, WaypointPurpose purpose,
                    boolean temporary, boolean yIncluded) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.name = name;
        this.symbol = symbol;
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public WaypointColor getWaypointColor() {
        return color;
    }
}
