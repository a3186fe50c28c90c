package com.dorvilio.bagekscoataddon.entity;

import com.alaharranhonor.swem.forge.client.render.SWEMHorseRenderer;
import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.model.provider.GeoModelProvider;

/**
 * Draws the pony with the SWEM horse geo model and the pony's own texture, both given by its
 * PonyModelProvider.
 */
public class PonyRenderer extends SWEMHorseRenderer {
    /**
     * A field, not a static, so each renderer the client builds holds its own provider.
     */
    private final PonyModelProvider PONY_MODEL_PROVIDER = new PonyModelProvider();

    public PonyRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    public GeoModelProvider<SWEMHorseEntity> getGeoModelProvider() {
        return this.PONY_MODEL_PROVIDER;
    }
}
