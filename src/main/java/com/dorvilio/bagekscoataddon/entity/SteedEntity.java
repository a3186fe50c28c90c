/*
 * Gives a SWEM horse its own texture location, kept in a synched data slot named TEXTURE. The slot
 * starts as MISSING_NO. At spawn it is filled from a "Texture" string in the spawn tag or, without
 * one, from a random entry of SteedModelProvider.TEXTURES. It is written to and read back from the
 * saved tag under the same "Texture" key. getTextureLocation serves the model and renderer, and
 * returns MISSING_NO until the client lookup finds the stored location.
 */
package com.dorvilio.bagekscoataddon.entity;

import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;
import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.alaharranhonor.swem.forge.entities.horse.coats.SWEMCoatColor;
import com.dorvilio.bagekscoataddon.BageksCoatAddon;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.DataSerializerEntry;

import org.jetbrains.annotations.Nullable;

public class SteedEntity extends SWEMHorseEntity {

    private static final EntityDataAccessor<ResourceLocation> TEXTURE = SynchedEntityData.m_135353_(SWEMHorseEntityBase.class, ((DataSerializerEntry) BageksCoatAddon.RESOURCE_SERIALIZER.get()).getSerializer());
    /**
     * Set after the first successful client lookup, and once true getTextureLocation skips the
     * lookup. A failed lookup leaves it false, so the check repeats on every call.
     */
    private boolean exists = false;

    public SteedEntity(EntityType<? extends SWEMHorseEntityBase> type, Level worldIn) {
        super((EntityType)type, worldIn);
    }

    private void setPegasus(ResourceLocation texture) {
        // This is a plain substring test on the full location string, so a match in either the
        // namespace or the path sets the coat.
        if (texture.toString().contains("pegasus")) {
            setCoatColour(SWEMCoatColor.SWIFT_WIND_SHE_RA);
        }
    }

    public ResourceLocation getTextureLocation() {
        ResourceLocation texture = this.f_19804_.m_135370_(TEXTURE);
        if (exists) return texture;
        if (Minecraft.m_91087_().m_91098_().m_7165_(texture)) {
            exists = true;
            return texture;
        }
        exists = false;
        return SteedModelProvider.MISSING_NO;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Texture")) {
            ResourceLocation texture = ResourceLocation.m_135820_(tag.m_128461_("Texture"));
            // A null result from m_135820_ is replaced by MISSING_NO, so a malformed saved string
            // never puts null into the slot.
            if (texture == null) texture = SteedModelProvider.MISSING_NO;
            this.f_19804_.m_135381_(TEXTURE, texture);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as the location's string form under the same key the load method reads back.
        tag.m_128359_("Texture", this.f_19804_.m_135370_(TEXTURE).toString());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defines the slot's initial value, so a steed shows MISSING_NO until spawn or load stores
        // another texture.
        this.f_19804_.m_135372_(TEXTURE, SteedModelProvider.MISSING_NO);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        ResourceLocation texture;
        if (dataTag != null && dataTag.m_128441_("Texture")) {
            texture = ResourceLocation.m_135820_(dataTag.m_128461_("Texture"));
            if (texture == null) texture = SteedModelProvider.MISSING_NO;
        } else {
            // nextInt(length) gives 0 to length-1, so with the 20 entries in TEXTURES the index
            // runs from 0 to 19.
            texture = SteedModelProvider.TEXTURES[this.f_19796_.nextInt(SteedModelProvider.TEXTURES.length)];
        }
        // The texture is stored before the superclass spawn method runs, and the pegasus coat is
        // applied after it returns, so that coat is the last one set here.
        this.f_19804_.m_135381_(TEXTURE, texture);
        SpawnGroupData data = super.m_6518_(levelIn, difficultyIn, reason, spawnDataIn, dataTag);
        setPegasus(texture); //pegasus starts with a unique coat
        return data;
    }

    private void m_135381_(EntityDataAccessor<ResourceLocation> accessor, ResourceLocation value) {

    }

    private void defineId(EntityDataAccessor<ResourceLocation> accessor, ResourceLocation value) {

    }
}
