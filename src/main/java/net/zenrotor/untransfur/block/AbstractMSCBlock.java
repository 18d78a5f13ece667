/*
 * Base for block-entity blocks that face one of six directions: a placed block faces back toward
 * the player and renders as a normal model. Subclasses must supply both the block entity factory
 * and the ticker, so each block's own logic lives in those two methods.
 */
package net.zenrotor.untransfur.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractMSCBlock extends BaseEntityBlock {
    protected AbstractMSCBlock(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Uses the vanilla directional block's property, so up and down are valid facings too.
     */
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Reverses the nearest direction the player looks in, so a player looking down places the
        // block facing up, toward them.
        return this.m_49966_().m_61124_(FACING, pContext.m_7820_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // Needed because the block-entity base class defaults to an invisible render shape.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public abstract BlockEntity m_142194_(BlockPos pPos, BlockState pState);

    @Override
    public abstract <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType);
}
