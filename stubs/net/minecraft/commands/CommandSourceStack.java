// Stand-in for Minecraft's CommandSourceStack: the player running a command, its permission level and its chat.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<String> chat;

    public CommandSourceStack(int permissionLevel, Consumer<String> chat) {
        this.permissionLevel = permissionLevel;
        this.chat = chat;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * Ignores allowLogging, which Minecraft uses for broadcasting.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        chat.accept(message.get().getString());
    }
}
