// Stand-in for Forge's NetworkEvent: the Context a packet handler is given.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** Runs the work at once: the example has a single game thread. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Nothing waits on the flag here: the work has already run. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
