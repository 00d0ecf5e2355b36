// Stand-in for Minecraft's LocalPlayer: the player in a world, with a permission level.
package net.minecraft.client.player;

public class LocalPlayer {
    private final int permissionLevel;

    public LocalPlayer(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }
}
