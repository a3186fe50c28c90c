// Stand-in for Minecraft's Entity: id, level, random, tracking players and the save and removal hooks.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private static int nextId = 0;

    public final Level f_19853_;
    protected final Random f_19796_ = new Random();
    private final Set<ServerPlayer> trackingPlayers = new LinkedHashSet<>();
    private int id = nextId++;

    public Entity(EntityType<?> type, Level level) {
        this.f_19853_ = level;
    }

    public int m_142049_() {
        return id;
    }

    /** Gives a client copy the id of its server entity. */
    public void setId(int id) {
        this.id = id;
    }

    /** The players that have started tracking this entity. */
    public Set<ServerPlayer> getTrackingPlayers() {
        return trackingPlayers;
    }

    /** A player starts tracking this entity. */
    public void m_6457_(ServerPlayer player) {
        // Records the player here; Minecraft's hook is empty and its chunk map tracks viewers.
        trackingPlayers.add(player);
    }

    /** Called by the level once the entity is in it. */
    public void onAddedToWorld() {
    }

    /** Called by the level once the entity is out of it. */
    public void onRemovedFromWorld() {
    }

    /** Takes the entity out of its level. */
    public void m_142687_(RemovalReason reason) {
        f_19853_.removeEntity(this);
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    public enum RemovalReason {
        DISCARDED
    }
}
