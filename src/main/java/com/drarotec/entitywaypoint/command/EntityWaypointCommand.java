/*
 * Adds an /entitywaypoint command for operators with two subcommands. "reload" re-reads the config
 * from ConfigManager. "scan" clears entity waypoints and resets tracking on the EntityWaypoint
 * instance so the next client tick rescans. Each subcommand sends feedback to the command source
 * and returns 1 as its success result.
 */
package com.drarotec.entitywaypoint.command;

import com.drarotec.entitywaypoint.EntityWaypoint;
import com.drarotec.entitywaypoint.config.ConfigManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * With no bus given, the subscriber goes on the Forge event bus, where RegisterCommandsEvent is
 * posted.
 */
@Mod.EventBusSubscriber
public class EntityWaypointCommand {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {

        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
                Commands.literal("entitywaypoint")
                        .requires(source -> source.hasPermission(2)) // OP only
                        .then(Commands.literal("reload")
                                .executes(context -> {

                                    // Only the config is reloaded; existing waypoints keep the
                                    // entries they were made from until a scan.
                                    ConfigManager.load();

                                    context.getSource().sendSuccess(
                                            () -> Component.literal("EntityWaypoint config loaded!"),
                                            true
                                    );

                                    return 1;
                                })
                        ).then(Commands.literal("scan")
                                .executes(context -> {

                                    // A message is sent before and after the call, so if
                                    // forceScanExistingEntities throws, only the first one
                                    // appears.
                                    context.getSource().sendSuccess(
                                            () -> Component.literal("Calling forceScanExistingEntities()"),
                                            true
                                    );

                                    // forceScanExistingEntities logs its own errors and leaves the
                                    // rescan to the next client tick.
                                    EntityWaypoint.getInstance().forceScanExistingEntities();

                                    context.getSource().sendSuccess(
                                            () -> Component.literal("EntityWaypoint scan executed!"),
                                            true
                                    );

                                    return 1;
                                })
                        )
        );
    }


}
