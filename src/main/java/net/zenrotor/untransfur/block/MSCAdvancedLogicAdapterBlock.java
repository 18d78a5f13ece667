/*
 * A six-way directional block that, when placed, faces back along the direction the player looks,
 * and renders as a plain model. It extends the block-entity base, yet its factory creates no block
 * entity at any position.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

public class MSCAdvancedLogicAdapterBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    public MSCAdvancedLogicAdapterBlock(Properties pProperties)
    {
        super(pProperties);
        // The default facing is NORTH, and placement replaces it.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        // Reverses the nearest looking direction, which can be up or down.
        return this.m_49966_().m_61124_(FACING, context.m_7820_().m_122424_());
    }



    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        // FACING must be registered here for the default state and placement to be able to set it.
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState pState)
    {
        // The block-entity base would otherwise render nothing.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState)
    {
        return null;
    }
}
