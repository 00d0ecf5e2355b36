// Stand-in for Forge's ClientPlayerNetworkEvent: the player logging in to a world.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
