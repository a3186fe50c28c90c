// Stand-in for Minecraft's Level: its side and its entities by id.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class Level {
    public final boolean f_46443_;
    private final Map<Integer, Entity> entities = new HashMap<>();

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /** Adds the entity under its id and tells it that it is in the world. */
    public void addFreshEntity(Entity entity) {
        // Unlike Minecraft's, this returns no boolean and never refuses the entity.
        entities.put(entity.m_142049_(), entity);
        entity.onAddedToWorld();
    }

    /** Drops the entity, whichever way it leaves, and tells it that it is out of the world. */
    public void removeEntity(Entity entity) {
        entities.remove(entity.m_142049_(), entity);
        entity.onRemovedFromWorld();
    }

    /** The entity with that id, or null. */
    public Entity m_6815_(int id) {
        return entities.get(id);
    }
}
