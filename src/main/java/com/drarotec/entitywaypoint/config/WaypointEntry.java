/*
 * One configured entry; fields absent from the JSON keep their blank or false defaults.
 */
package com.drarotec.entitywaypoint.config;

public class WaypointEntry {
    public String entityId = "";
    public String waypointName = "";
    public String symbol = "";
    public String color = "";
    public boolean autoremove = false;
}
