// Stand-in for GeckoLib's GeoModelProvider: the geo model and texture of an animatable.
package software.bernie.geckolib3.model.provider;

import net.minecraft.resources.ResourceLocation;

public abstract class GeoModelProvider<T> {
    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);
}
