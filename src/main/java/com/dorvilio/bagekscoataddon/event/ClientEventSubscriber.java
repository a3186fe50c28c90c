/*
 * Client-only listeners on the mod bus. At client setup they bind the pony entity type to its
 * renderer. They also register a resource reload listener that, after every reload, drops each
 * tracked pony's cached texture location so the next render resolves it again.
 */
package com.dorvilio.bagekscoataddon.event;

import com.dorvilio.bagekscoataddon.BageksCoatAddon;
import com.dorvilio.bagekscoataddon.entity.PonyEntity;
import com.dorvilio.bagekscoataddon.entity.PonyRenderer;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = BageksCoatAddon.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventSubscriber {

    @SubscribeEvent
    public static void onClientSetupEvent(final FMLClientSetupEvent event) {
        System.out.println("ClientEventSubscriber: onClientSetupEvent called");
        // The binding has to run at client setup, after the entity type is registered.
        EntityRenderers.m_174036_(BageksCoatAddon.PONY.get(), PonyRenderer::new);
    }

    @SubscribeEvent
    public static void onResourceReload(RegisterClientReloadListenersEvent event) {
        // The prepare step returns a placeholder object and does no work, and the apply step runs
        // after it with that result.
        event.registerReloadListener(new SimplePreparableReloadListener<Object>() {
            @Override
            protected Object m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
                // No heavy work needed here.
                return new Object();
            }

            @Override
            protected void m_5787_(Object prepared, ResourceManager resourceManager, ProfilerFiller profiler) {
                System.out.println("Resource pack reloaded  clearing cached textures.");
                // Running in apply keeps the clearing on the game thread, which is the thread that
                // renders and reads these caches.
                PonyEntity.clearCachedTextures();
            }
        });
    }
}
