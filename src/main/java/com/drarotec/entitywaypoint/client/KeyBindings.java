/*
 * Defines the keybinding, O by default, that opens the mod's config screen.
 */
package com.drarotec.entitywaypoint.client;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {

    public static final KeyMapping OPEN_CONFIG = new KeyMapping(
            "key.entitywaypoint.open_config",
            GLFW.GLFW_KEY_O,
            "key.categories.entitywaypoint"
    );
}
