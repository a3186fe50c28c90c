// Stand-in for SWEM's horse renderer: draws a horse with the texture of its geo model.
package com.alaharranhonor.swem.forge.client.render;

import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.provider.GeoModelProvider;

public abstract class SWEMHorseRenderer extends EntityRenderer<SWEMHorseEntity> {
    public SWEMHorseRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public abstract GeoModelProvider<SWEMHorseEntity> getGeoModelProvider();

    @Override
    public ResourceLocation m_5478_(SWEMHorseEntity entity) {
        return getGeoModelProvider().getTextureLocation(entity);
    }
}
