// Stand-in for Minecraft's DamageSource: the damage type it carries and its cause.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> key, DamageType type, Entity cause) {
}
