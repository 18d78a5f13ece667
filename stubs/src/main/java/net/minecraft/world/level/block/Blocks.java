// Stand-in for Minecraft's Blocks: air, and a water source for filling tanks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    /**
     * Neither has properties here, so water lacks the game's level property and is always a
     * source.
     */
    public static final Block f_50016_ = new Empty(), WATER = new Empty();

    private static class Empty extends Block {
        Empty() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }

        @Override
        public FluidState m_5888_(BlockState state) {
            return (this == WATER ? Fluids.f_76193_ : Fluids.EMPTY).m_76068_(false);
        }
    }
}
