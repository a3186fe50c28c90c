/*
 * Sets up the mod at load time by deferring registration of the pony entity type and opening a
 * versioned network channel that carries texture packets from server to client. The constructor
 * attaches the entity register to the mod event bus. It also registers the packet's encoder,
 * decoder and handler on the channel, taking message ids from a counter that starts at zero.
 */
package com.dorvilio.bagekscoataddon;

import com.dorvilio.bagekscoataddon.entity.PonyEntity;
import com.dorvilio.bagekscoataddon.network.PonyTexturePacket;
import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(BageksCoatAddon.MOD_ID)
public class BageksCoatAddon {
    public static final String MOD_ID = "bagekscoataddon";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, MOD_ID);

    /**
     * This holds the type only after the deferred register has fired on the mod bus, so get()
     * belongs in later lifecycle events such as client setup or attribute creation.
     */
    public static final RegistryObject<EntityType<PonyEntity>> PONY =
            ENTITY_TYPES.register("pony", () -> EntityType.Builder
                    .<PonyEntity>m_20704_(PonyEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.6f, 1.99f)
                    .m_20712_(new ResourceLocation(MOD_ID, "pony").toString()));

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client and the server accept only the exact string "1", so a peer that reports any
     * other protocol string is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    private static int packetId = 0;

    /**
     * Returns the current value and then increments it, so the first message gets id 0 and the
     * next gets 1. Ids must be assigned in the same order on both sides.
     */
    private static int nextPacketId() {
        return packetId++;
    }

    public BageksCoatAddon() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Must run in the constructor so the register is attached before the mod bus fires its
        // registry events.
        ENTITY_TYPES.register(bus);

        MinecraftForge.EVENT_BUS.register(this);

        // The decoder is the FriendlyByteBuf constructor and the encoder is toBytes. The message
        // is restricted to server-to-client play traffic.
        CHANNEL.registerMessage(nextPacketId(), PonyTexturePacket.class, PonyTexturePacket::toBytes,
                PonyTexturePacket::new, PonyTexturePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));

    }

}
