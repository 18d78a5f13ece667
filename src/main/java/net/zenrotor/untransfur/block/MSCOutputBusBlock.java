/*
 * Defines a bus block that attaches an MSCOutputBusBlockEntity at its position. On the server
 * only, it drives that entity every tick through a static adapter that forwards to the entity's
 * own tick method.
 */
package net.zenrotor.untransfur.block;

import net.zenrotor.untransfur.block_entity.MSCOutputBusBlockEntity;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MSCOutputBusBlock extends AbstractMSCBusBlock {
    public MSCOutputBusBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Narrows the ticker's generic entity to the concrete type so the lambda below can call its
     * tick directly.
     */
    private static void tick(Level level, BlockPos pos, BlockState state, MSCOutputBusBlockEntity blockEntity) {
        blockEntity.tick(level, pos, state);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MSCOutputBusBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> beType) {
        // Only tick on the server side
        if (level.m_5776_()) return null;
        // The helper returns a ticker only when the requested type matches the registered output
        // bus type, which keeps the cast inside the lambda valid; for any other type it gives
        // null.
        return m_152132_(beType, InitBlockEntities.MSC_OUTPUT_BUS_BLOCK_ENTITY.get(), (l, p, s, be) -> tick(l, p, s, (MSCOutputBusBlockEntity)be));
    }
}
