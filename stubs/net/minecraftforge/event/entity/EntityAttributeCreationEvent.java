// Stand-in for Forge's EntityAttributeCreationEvent: collects each entity type's attributes.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * put overwrites a duplicate entity type here; Forge throws IllegalStateException.
 */
public class EntityAttributeCreationEvent {
    private final Map<EntityType<?>, AttributeSupplier> attributes;

    public EntityAttributeCreationEvent(Map<EntityType<?>, AttributeSupplier> attributes) {
        this.attributes = attributes;
    }

    public void put(EntityType<?> type, AttributeSupplier supplier) {
        attributes.put(type, supplier);
    }
}
