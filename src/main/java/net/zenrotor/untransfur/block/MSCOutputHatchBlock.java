/*
 * Defines an output hatch block whose single state is a FACING direction: the constructor defaults
 * it, placement derives it and the state definition registers it. No block entity is created for
 * it, and its model is rendered normally.
 */
package net.zenrotor.untransfur.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

public class MSCOutputHatchBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    public MSCOutputHatchBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // NORTH holds only until placement supplies the real facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // A placement context reporting EAST yields a hatch with FACING WEST, the opposite
        // direction.
        return this.m_49966_().m_61124_(FACING, pContext.m_7820_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Without registering FACING here, both the constructor and placement calls that set it
        // would fail.
        pBuilder.m_61104_(FACING);
    }


    @Override
    public RenderShape m_7514_(BlockState pState) {
        // Overrides the entity-block default so the block model is drawn.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return null;
    }
}
