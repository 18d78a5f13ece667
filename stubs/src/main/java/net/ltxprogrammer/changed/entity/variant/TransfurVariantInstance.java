// Stand-in for the base mod's transfur variant of a player: the entity the player has become.
package net.ltxprogrammer.changed.entity.variant;

import net.minecraft.world.entity.LivingEntity;

public record TransfurVariantInstance(LivingEntity changedEntity) {
    public LivingEntity getChangedEntity() {
        return changedEntity;
    }
}
