// Stand-in for Forge's TickEvent: a tick's START or END phase.
package net.minecraftforge.event;

public class TickEvent {
    public enum Phase {
        START, END
    }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
