// Stand-in for SWEM's horse geo model.
package com.alaharranhonor.swem.forge.client.model;

import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntity;

import software.bernie.geckolib3.model.provider.GeoModelProvider;

public abstract class SWEMHorseModel extends GeoModelProvider<SWEMHorseEntity> {
}
