/*
 * Root object that Gson maps the JSON config to, holding the entry list.
 */
package com.drarotec.entitywaypoint.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigData {
    public List<WaypointEntry> entries;

    public ConfigData() {
        this.entries = new ArrayList<>();
    }
}
