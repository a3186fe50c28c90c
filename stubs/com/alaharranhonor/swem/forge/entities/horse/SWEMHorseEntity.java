// Stand-in for SWEM's horse.
package com.alaharranhonor.swem.forge.entities.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class SWEMHorseEntity extends SWEMHorseEntityBase {
    public SWEMHorseEntity(EntityType<? extends SWEMHorseEntity> type, Level level) {
        super(type, level);
    }
}
