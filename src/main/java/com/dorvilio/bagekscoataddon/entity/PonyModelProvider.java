/*
 * Supplies the pony's geometry and texture. The geometry is one fixed shared file, while the
 * texture comes from each entity's own cached location. A static block builds a table of 100
 * placeholder textures, plus a fallback for texture strings that cannot be parsed.
 */
package com.dorvilio.bagekscoataddon.entity;

import com.alaharranhonor.swem.forge.client.model.SWEMHorseModel;
import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;
import com.dorvilio.bagekscoataddon.BageksCoatAddon;

import net.minecraft.resources.ResourceLocation;

public class PonyModelProvider extends SWEMHorseModel {
    public static final ResourceLocation MODEL_LOCATION = new ResourceLocation("swem", "geo/entity/horse/swem_horse.geo.json");
    /**
     * Index i holds placeholder_(i+1).png, so the names run from 1 to 100.
     */
    public static final ResourceLocation[] TEXTURES = new ResourceLocation[100];
    public static final ResourceLocation BROKEN;

    static {
        for (int i = 0; i < TEXTURES.length; i++) {
            // For example, i = 0 gives bagekscoataddon:pony/placeholder_1.png.
            TEXTURES[i] = new ResourceLocation(BageksCoatAddon.MOD_ID, "pony/placeholder_" + (i + 1) + ".png");
        }
        BROKEN = new ResourceLocation(BageksCoatAddon.MOD_ID, "pony/broken.png");
    }

    /**
     * Expects only PonyEntity instances. A new texture shows once that entity's cache has been
     * cleared.
     */
    @Override
    public ResourceLocation getTextureLocation(SWEMHorseEntity swemHorseEntity) {
        // Cast to PonyEntity so its own texture is resolved
        return ((PonyEntity) swemHorseEntity).getTextureLocation();
    }

    @Override
    public ResourceLocation getModelLocation(SWEMHorseEntity entity) {
        return MODEL_LOCATION;
    }
}
