/*
 * Turns offsets given relative to a horizontal direction into world positions, once for Vec3 and
 * once for BlockPos, using the same formula in both.
 */
package net.zenrotor.untransfur.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

/**
 * Offsets relative to a horizontal direction: x along its clockwise side, y up, z along the direction itself.
 */
public class BlockUtilities {
    public static Vec3 TransformHorizontalDirectionVec3(Vec3 origin, Direction direction, double x, double y, double z) {
        // Each world horizontal axis mixes both directions: x scales side's components, z scales
        // direction's, and y is added unchanged. With x = 0 the result simply moves z steps along
        // direction.
        Direction side = direction.m_122427_();
        return origin.m_82520_(side.m_122429_() * x + direction.m_122429_() * z, y, side.m_122431_() * x + direction.m_122431_() * z);
    }

    public static BlockPos TransformHorizontalDirectionInt(BlockPos origin, Direction direction, int x, int y, int z) {
        Direction side = direction.m_122427_();
        return origin.m_7918_(side.m_122429_() * x + direction.m_122429_() * z, y, side.m_122431_() * x + direction.m_122431_() * z);
    }
}
