/*
 * Prepares the PONY entity type during mod loading on the client: client setup pairs it with a
 * PonyRenderer, and attribute creation gives it the base SWEM horse attributes.
 */
package com.dorvilio.bagekscoataddon.event;

import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;
import com.dorvilio.bagekscoataddon.BageksCoatAddon;
import com.dorvilio.bagekscoataddon.entity.PonyRenderer;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribes on the mod event bus, on the client only, as it references the renderer.
 */
@Mod.EventBusSubscriber(modid = "bagekscoataddon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BageksCoatAddonEvent {
    @SubscribeEvent
    public static void clientSetupEvent(final FMLClientSetupEvent event) {
        // PONY.get() only resolves once registration has finished, which it has by client setup;
        // the constructor reference defers building each PonyRenderer.
        EntityRenderers.m_174036_(BageksCoatAddon.PONY.get(), PonyRenderer::new);
    }

    @SubscribeEvent
    public static void entityAttributeCreationEvent(final EntityAttributeCreationEvent event) {
        // The PONY defines no attributes of its own and reuses the SWEM horse base builder
        // unchanged.
        event.put(BageksCoatAddon.PONY.get(), SWEMHorseEntity.createBaseSWEMHorseAttributes().m_22265_());
    }
}
