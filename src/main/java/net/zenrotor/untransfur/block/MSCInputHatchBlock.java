/*
 * Defines a directional block whose only state is FACING. The constructor sets a default,
 * placement replaces it with a value derived from the placement context, and the state definition
 * registers it. The block renders its model and creates no block entity at its position.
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

public class MSCInputHatchBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;

    public MSCInputHatchBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // NORTH is only the initial default. FACING must be registered in the state definition
        // below, or setting it would fail.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Stores the opposite of the direction the placement context reports.
        return this.m_49966_().m_61124_(FACING, pContext.m_7820_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING);
    }


    @Override
    public RenderShape m_7514_(BlockState pState) {
        // BaseEntityBlock would otherwise render nothing, so MODEL is returned to draw the block's
        // model.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return null;
    }
}
