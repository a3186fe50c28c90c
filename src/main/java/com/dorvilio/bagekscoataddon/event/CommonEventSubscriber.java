/*
 * Registers the pony's attribute set on the mod bus on both sides, reusing the base horse
 * attributes.
 */
package com.dorvilio.bagekscoataddon.event;

import com.dorvilio.bagekscoataddon.BageksCoatAddon;
import com.dorvilio.bagekscoataddon.entity.PonyEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BageksCoatAddon.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonEventSubscriber
{
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event)
    {
        System.out.println("CommonEventSubscriber: onEntityAttributeCreation called");
        // Attribute creation fires after the registries are filled, so PONY.get() already holds
        // the type here.
        event.put(BageksCoatAddon.PONY.get(), PonyEntity.createAttributes().m_22265_());
    }
}
