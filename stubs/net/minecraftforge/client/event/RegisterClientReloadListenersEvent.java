// Stand-in for Forge's RegisterClientReloadListenersEvent: collects the client's reload listeners.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.server.packs.resources.SimplePreparableReloadListener;

/**
 * Takes only SimplePreparableReloadListener, unlike Forge, which takes any
 * PreparableReloadListener.
 */
public class RegisterClientReloadListenersEvent {
    private final List<SimplePreparableReloadListener<?>> listeners;

    public RegisterClientReloadListenersEvent(List<SimplePreparableReloadListener<?>> listeners) {
        this.listeners = listeners;
    }

    public void registerReloadListener(SimplePreparableReloadListener<?> listener) {
        listeners.add(listener);
    }
}
