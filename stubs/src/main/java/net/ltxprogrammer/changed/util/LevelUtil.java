// Stand-in for the base mod's LevelUtil.
package net.ltxprogrammer.changed.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class LevelUtil {
    /** Whether the entity's box overlaps the block's shape at pos. */
    public static boolean isTouchingBlockCollision(Level level, BlockPos pos, BlockState state, Entity entity) {
        AABB shape = state.m_60734_().m_5940_(state, level, pos, null).box();
        return shape != null && shape.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82381_(entity.m_20191_());
    }
}
