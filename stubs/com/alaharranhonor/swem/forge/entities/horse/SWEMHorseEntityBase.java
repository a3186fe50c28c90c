// Stand-in for SWEM's horse base: its attributes and the spawn setup it inherits.
package com.alaharranhonor.swem.forge.entities.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class SWEMHorseEntityBase extends Entity {
    public SWEMHorseEntityBase(EntityType<? extends SWEMHorseEntityBase> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createBaseSWEMHorseAttributes() {
        // An empty builder here; SWEM's adds the horse's attributes.
        return new AttributeSupplier.Builder();
    }

    /** Finishes a spawn; the spawn data passes through. */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }
}
