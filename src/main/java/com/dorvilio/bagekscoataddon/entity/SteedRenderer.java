/*
 * Draws steeds with the SWEM horse renderer, taking the body texture from each SteedEntity. For
 * wing bones under amethyst-tier armor, it uses a matching "_wings" texture when one exists. Wing
 * results are kept in two static collections shared by every renderer instance: wing textures
 * found, keyed by body location, and body locations known to lack one. Non-wing bones, and cases
 * with no usable wing texture, fall through to the superclass.
 */
package com.dorvilio.bagekscoataddon.entity;

import com.alaharranhonor.swem.forge.client.render.SWEMHorseRenderer;
import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;
import com.alaharranhonor.swem.forge.items.SWEMHorseArmorItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.model.provider.GeoModelProvider;

public class SteedRenderer
        extends SWEMHorseRenderer {
    private static final Map<ResourceLocation, ResourceLocation> WING_CACHE = new HashMap<>();
    /**
     * Both caches are keyed by body texture location and only ever grow. A location recorded here
     * stays a miss for the rest of the run.
     */
    private static final Set<ResourceLocation> NO_WING_CACHE = new HashSet<>();
    private final SteedModelProvider STEED_MODEL_PROVIDER = new SteedModelProvider();

    public SteedRenderer(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
    }

    public GeoModelProvider<SWEMHorseEntity> getGeoModelProvider() {
        return this.STEED_MODEL_PROVIDER;
    }

    @Override
    public ResourceLocation getTextureLocation(SWEMHorseEntity animatable) {
        return ((SteedEntity)animatable).getTextureLocation();
    }

    @Override
    @Nullable
    protected ResourceLocation getTextureForBone(String boneName, SWEMHorseEntity currentEntity) {
        // Substring match, so any bone whose name contains "Wings" takes this path.
        if (boneName.contains("Wings")) {
            ItemStack stack = currentEntity.getSWEMArmor();
            ResourceLocation location = getTextureLocation(currentEntity);

            if (!stack.m_41619_()) {
                // Reached only when m_41619_ returns false, and the item is then cast directly to
                // SWEMHorseArmorItem.
                SWEMHorseArmorItem armorItem = (SWEMHorseArmorItem)stack.m_41720_();

                if (armorItem.tier.equals(SWEMHorseArmorItem.HorseArmorTier.AMETHYST)) {
                    String locationString = location.toString();

                    // For example, bagekscoataddon:horse/placeholder_3.png becomes
                    // bagekscoataddon:horse/placeholder_3_wings.png. Every ".png" in the string is
                    // replaced, not only the suffix.
                    locationString = locationString.replace(".png", "_wings.png");
                    ResourceLocation texture = ResourceLocation.m_135820_(locationString);

                    // A cache hit returns before any resource lookup, and the texture just built
                    // is not used.
                    if (WING_CACHE.containsKey(location)) return WING_CACHE.get(location);
                    if (!NO_WING_CACHE.contains(location)) {
                        if (texture != null && Minecraft.m_91087_().m_91098_().m_7165_(texture)) {
                            WING_CACHE.put(location, texture);
                            return texture;
                        }

                        // Records the miss, which also covers a null parse, so later calls for
                        // this location go straight to the superclass texture.
                        NO_WING_CACHE.add(location);
                    }
                }
            }
        }
        return super.getTextureForBone(boneName, currentEntity);
    }


    @Override
    public ResourceLocation m_5478_(Entity entity) {
        // Casts to SWEMHorseEntity and returns the same SteedEntity texture as getTextureLocation.
        return getTextureLocation((SWEMHorseEntity)entity);
    }
}
