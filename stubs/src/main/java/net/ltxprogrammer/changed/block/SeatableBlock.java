// Stand-in for the base mod's SeatableBlock.
package net.ltxprogrammer.changed.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface SeatableBlock {
    Vec3 getSitOffset(BlockGetter level, BlockState state, BlockPos pos);
}
