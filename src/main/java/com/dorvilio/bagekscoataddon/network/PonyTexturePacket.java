/*
 * Carries a pony's network entity id and texture string from server to client. Encoding writes an
 * int and then a string, and the decoding constructor reads them back in that same order. The
 * handler queues its work for the main thread, looks the entity up in the current client level,
 * and applies the texture only to a pony.
 */
package com.dorvilio.bagekscoataddon.network;

import com.dorvilio.bagekscoataddon.entity.PonyEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class PonyTexturePacket {
    private final int entityId;
    private final String texture;

    public PonyTexturePacket(int entityId, String texture) {
        this.entityId = entityId;
        this.texture = texture;
    }

    public PonyTexturePacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.texture = buf.m_130277_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.m_130070_(this.texture);
    }

    public static void handle(PonyTexturePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Network handlers run off the main thread, so world access is queued onto it.
        ctx.get().enqueueWork(() -> {
            // Try to retrieve the entity using its unique ID from the client world.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            // The id may match no entity, and instanceof is false for null, so that case takes the
            // else branch.
            if (entity instanceof PonyEntity) {
                ((PonyEntity) entity).setTexture(msg.texture);
                // Clear the cached texture so that the new texture is resolved on next render.
                ((PonyEntity) entity).cachedTextureLocation = null;
                System.out.println("PonyTexturePacket  Updated texture for entity " + msg.entityId + " to " + msg.texture);
            } else {
                System.out.println("PonyTexturePacket  Entity with ID " + msg.entityId + " not found or not a PonyEntity.");
            }
        });
        // The packet is marked handled right away, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
