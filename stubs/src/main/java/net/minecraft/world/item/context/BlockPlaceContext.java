// Stand-in for Minecraft's BlockPlaceContext: the block beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43723_(), context.hand, context.hit);
    }

    @Override
    public BlockPos m_8083_() {
        // Always the neighbour here; the game keeps the clicked block when it is replaceable.
        return hit.pos().m_121945_(hit.direction());
    }

    /** The axis direction closest to where the player looks. */
    public Direction m_7820_() {
        double yaw = Math.toRadians(m_43723_().yRot), pitch = Math.toRadians(m_43723_().xRot);
        return Direction.nearest(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
