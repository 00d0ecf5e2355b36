/*
 * Registers the key that opens the config screen, and opens that screen while a player is in game
 * each time the key is pressed.
 */
package com.drarotec.entitywaypoint.client;

import com.drarotec.entitywaypoint.EntityWaypoint;
import com.drarotec.entitywaypoint.gui.ConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Key mappings must be registered on the mod event bus.
 */
@Mod.EventBusSubscriber(modid = EntityWaypoint.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.OPEN_CONFIG);
    }

    /**
     * Key input events arrive on the Forge event bus, so this nested class subscribes there
     * instead.
     */
    @Mod.EventBusSubscriber(modid = EntityWaypoint.MODID, value = Dist.CLIENT)
    public static class ForgeClientEvents {

        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // consumeClick is drained in a loop so every queued press is handled, but without a
            // player the method returns on the first one.
            while (KeyBindings.OPEN_CONFIG.consumeClick()) {
                Minecraft mc = Minecraft.getInstance();

                if (mc.player == null) return;

                // The current screen becomes the parent that ConfigScreen is given.
                mc.setScreen(new ConfigScreen(mc.screen));
            }
        }
    }
}
