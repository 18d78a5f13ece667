// Stand-in for the base mod's ChangedDamageSources: a holder makes damage sources of its registered type.
package net.ltxprogrammer.changed.init;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public class ChangedDamageSources {
    public record DamageTypeHolder(ResourceKey<DamageType> key) {
        public DamageSource source(RegistryAccess access, Entity... cause) {
            return new DamageSource(key, access.damageType(key), cause.length > 0 ? cause[0] : null);
        }
    }
}
