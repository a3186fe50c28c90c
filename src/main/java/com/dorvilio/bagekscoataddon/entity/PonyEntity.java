package com.dorvilio.bagekscoataddon.entity;

import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;
import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.dorvilio.bagekscoataddon.BageksCoatAddon;
import com.dorvilio.bagekscoataddon.network.PonyTexturePacket;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class PonyEntity extends SWEMHorseEntity {

    public static final Logger LOGGER = LogUtils.getLogger();

    // Registry of active instances on the client.
    private static final List<PonyEntity> INSTANCES = new ArrayList<>();

    /**
     * Cache for the resolved texture ResourceLocation on the client.
     */
    public ResourceLocation cachedTextureLocation = null;

    /**
     * A new pony starts on the broken texture string, so it never holds an unparsable value before
     * a real texture is set.
     */
    public String texture = PonyModelProvider.BROKEN.toString();
    private boolean exists = false;

    /**
     * Setting always drops the cached location. On the server it also broadcasts to tracking
     * clients, and loading from save goes through here too.
     */
    public void setTexture(String texture) {
        this.texture = texture;
        this.cachedTextureLocation = null; // force re-resolution
        System.out.println("setTexture: Texture set to " + texture);
        if (!this.f_19853_.f_46443_) { // Server-side
            // Send the updated texture to all nearby clients.
            BageksCoatAddon.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> this),
                    new PonyTexturePacket(this.m_142049_(), texture)
            );
        }
    }

    public String getTexture() {
        return texture;
    }


    public static AttributeSupplier.Builder createAttributes() {
        return SWEMHorseEntityBase.createBaseSWEMHorseAttributes();
    }

    public PonyEntity(EntityType<? extends SWEMHorseEntityBase> type, Level worldIn) {
        super((EntityType) type, worldIn);
        // Only client copies are registered, so clearCachedTextures never touches server entities.
        if (worldIn.f_46443_) { // isClientSide()
            // The client holds one level at a time, so ponies of a level it has left are let go.
            INSTANCES.removeIf(pony -> pony.f_19853_ != worldIn);
            INSTANCES.add(this);
        }
    }

    /**
     * Resolves the dynamic texture ResourceLocation from the stored String.
     * Caches the ResourceLocation to avoid repeated parsing.
     */
    public ResourceLocation getTextureLocation() {
        if (this.cachedTextureLocation != null) {
            return this.cachedTextureLocation;
        }

        // An unparsable string falls back to BROKEN, and that fallback is cached as well. Only
        // setTexture or clearCachedTextures makes it re-parse.
        ResourceLocation textureLoc = ResourceLocation.m_135820_(this.getTexture());
        if (textureLoc == null) {
            textureLoc = PonyModelProvider.BROKEN;
        }

        this.cachedTextureLocation = textureLoc;
        return this.cachedTextureLocation;
    }

    /**
     * Clears all cached texture resource locations on the client.
     * Call this after a resource pack reload.
     */
    public static void clearCachedTextures() {
        for (PonyEntity entity : INSTANCES) {
            entity.cachedTextureLocation = null;
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason pReason) {
        super.m_142687_(pReason);
        if (this.f_19853_.f_46443_) {
            INSTANCES.remove(this);
        }
    }

    // The client level also drops ponies it no longer tracks or has unloaded, without remove.
    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        if (this.f_19853_.f_46443_) {
            INSTANCES.remove(this);
        }
    }

    // Send the entitys texture to a player when they start tracking it.
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        BageksCoatAddon.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new PonyTexturePacket(this.m_142049_(), this.getTexture())
        );
    }

    // Also send the texture when the entity is first added to the world.
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Server only: reaches players already tracking at the moment the entity is added.
        if (!this.f_19853_.f_46443_) {
            BageksCoatAddon.CHANNEL.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> this),
                    new PonyTexturePacket(this.m_142049_(), this.getTexture())
            );
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("Texture", this.getTexture());
        System.out.println("addAdditionalSaveData: Saved texture " + this.getTexture());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without a Texture key the current value is kept, which is BROKEN for a freshly built
        // entity.
        if (tag.m_128441_("Texture")) {
            this.setTexture(tag.m_128461_("Texture"));
            System.out.println("readAdditionalSaveData: Loaded texture " + this.getTexture());
        }
    }
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // A Texture in dataTag wins, and an invalid one becomes BROKEN. Otherwise nextInt(100)
        // picks index 0..99; for example, 42 gives placeholder_43.png.
        ResourceLocation texture;
        if (dataTag != null && dataTag.m_128441_("Texture")) {
            texture = ResourceLocation.m_135820_(dataTag.m_128461_("Texture"));
            if (texture == null) {
                texture = PonyModelProvider.BROKEN;
                System.out.println("Randomly selected texture: " + texture);

            }
        } else {
            texture = PonyModelProvider.TEXTURES[this.f_19796_.nextInt(PonyModelProvider.TEXTURES.length)];
        }
        // Set before super runs, so the texture is already in place during the rest of spawn
        // setup.
        this.setTexture(texture.toString());
        System.out.println("Assigned texture in finalizeSpawn: " + this.getTexture());
        return super.m_6518_(levelIn, difficultyIn, reason, spawnDataIn, dataTag);
    }



}
