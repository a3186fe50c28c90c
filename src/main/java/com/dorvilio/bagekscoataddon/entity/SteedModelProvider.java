/*
 * Holds the pool of steed textures and passes the SWEM horse model's texture request to the entity
 * itself. SteedEntity picks from TEXTURES at spawn when no "Texture" tag is given. MISSING_NO is
 * the slot's default and the fallback when a location can't be parsed or found. SteedRenderer
 * keeps one instance as its geo model provider, so model and renderer resolve the same texture.
 */
package com.dorvilio.bagekscoataddon.entity;

import com.alaharranhonor.swem.forge.client.model.SWEMHorseModel;
import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;

import net.minecraft.resources.ResourceLocation;

public class SteedModelProvider
        extends SWEMHorseModel {
    /**
     * The spawn pick uses this array's length, so adding or removing entries changes the pick
     * range with no other edit.
     */
    public static final ResourceLocation[] TEXTURES = new ResourceLocation[] {
            new ResourceLocation("bagekscoataddon", "horse/placeholder_1.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_2.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_3.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_4.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_5.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_6.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_7.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_8.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_9.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_10.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_11.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_12.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_13.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_14.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_15.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_16.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_17.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_18.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_19.png"),
            new ResourceLocation("bagekscoataddon", "horse/placeholder_20.png")};

    /**
     * Serves as the default value of the TEXTURE slot, the fallback for a null parse, and the
     * texture returned when the client lookup fails.
     */
    public static final ResourceLocation MISSING_NO = new ResourceLocation("bagekscoataddon", "horse/missingtexture_buu.png");

    @Override
    public ResourceLocation getTextureLocation(SWEMHorseEntity swemHorseEntity) {
        // Expects only SteedEntity instances; any other SWEMHorseEntity passed here fails the cast
        // with a ClassCastException.
        return ((SteedEntity)swemHorseEntity).getTextureLocation();
    }
}
