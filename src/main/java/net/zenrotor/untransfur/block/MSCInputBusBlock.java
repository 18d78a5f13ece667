/*
 * Input bus block that creates an MSCInputBusBlockEntity at each position. On the server only, it
 * ticks that entity through a private static adapter that forwards to the block entity's own tick.
 */
package net.zenrotor.untransfur.block;

import net.zenrotor.untransfur.block_entity.MSCInputBusBlockEntity;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MSCInputBusBlock extends AbstractMSCBusBlock{
    public MSCInputBusBlock(Properties pProperties) {
        super(pProperties);
    }

    private static void tick(Level level, BlockPos pos, BlockState state, MSCInputBusBlockEntity bentity)
    {
        // Gives the ticker lambda a target with the concrete block entity type.
        bentity.tick(level, pos, state);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MSCInputBusBlockEntity(pPos, pState);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> be_type)
    {
        // The client gets no ticker, so the bus entity ticks only on the server.
        if(level.m_5776_()) return null;

        // A ticker is returned only when the requested type is the registered input bus type, and
        // the cast inside the lambda relies on that check.
        return m_152132_(be_type,
                InitBlockEntities.MSC_INPUT_BUS_BLOCK_ENTITY.get(),
                (l, p, s, be) -> {tick(l, p, s, (MSCInputBusBlockEntity) be);});
    }
}
