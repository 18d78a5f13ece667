/*
 * Implements a redstone adapter with two modes chosen by the RECEIVING state. In emitting mode it
 * outputs its block entity's signal on one side. In receiving mode a full-strength input queues a
 * program on that entity. Sneak-placing or sneak-using selects receiving mode, plain use opens the
 * entity's screen on the server, and the server-side ticker forwards each tick to the entity.
 */
package net.zenrotor.untransfur.block;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block_entity.MSCRedstoneLogicAdapterBlockEntity;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class MSCRedstoneLogicAdapterBlock extends AbstractMSCBlock {
    /**
     * In receiving mode this latches whether a full-strength input has already been counted; it is
     * cleared at placement and on every mode toggle.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    /**
     * True selects receiving mode; stored under the state name receiver.
     */
    public static final BooleanProperty RECEIVING = BooleanProperty.m_61465_("receiver");

    public MSCRedstoneLogicAdapterBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    private static void tick(Level level, BlockPos pos, BlockState state, MSCRedstoneLogicAdapterBlockEntity blockEntity) {
        blockEntity.tick(level, pos, state);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Placing while sneaking puts the adapter into receiving mode
        if (pContext.m_43723_() != null && pContext.m_43723_().m_6047_()) {
            return this.m_49966_().m_61124_(FACING, pContext.m_7820_().m_122424_()).m_61124_(POWERED, false).m_61124_(RECEIVING, true);
        }
        // Both branches set POWERED to false, so a fresh adapter waits for a new rising edge; only
        // RECEIVING differs.
        return this.m_49966_().m_61124_(FACING, pContext.m_7820_().m_122424_()).m_61124_(POWERED, false).m_61124_(RECEIVING, false);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        // The super call keeps the parent's properties; POWERED and RECEIVING must be added here
        // or the setters above would fail.
        pBuilder.m_61104_(POWERED, RECEIVING);
    }

    @Override
    public boolean m_7899_(BlockState pState) {
        return true;
    }

    @Override
    public int m_6378_(BlockState pBlockState, BlockGetter pBlockAccess, BlockPos pPos, Direction pSide) {
        if (pBlockState.m_61143_(RECEIVING)) return 0;
        BlockEntity blockentity = pBlockAccess.m_7702_(pPos);
        if(blockentity instanceof MSCRedstoneLogicAdapterBlockEntity be) {
            // Only the side opposite FACING carries the entity's output: with FACING NORTH, a
            // query for SOUTH returns getOutputSignal() and every other side returns 0.
            return (pSide == pBlockState.m_61143_(FACING).m_122424_() ? be.getOutputSignal() : 0);
        }
        return 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MSCRedstoneLogicAdapterBlockEntity(pPos, pState);
    }


    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> beType) {
        if (level.f_46443_) return null;
        // The ticker exists only on the server and only for the registered adapter type, which
        // keeps the cast valid.
        return m_152132_(beType, InitBlockEntities.MSC_REDSTONE_LOGIC_ADAPTER_BE.get(), (l, p, s, be) -> tick(l, p, s, (MSCRedstoneLogicAdapterBlockEntity)be));
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {
        // A state change on the same block, such as the mode toggle in use, keeps the entity and
        // its contents; only a real replacement drops them.
        if (pState.m_60713_(pNewState.m_60734_())) {
            super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
        } else {
            BlockEntity blockentity = pLevel.m_7702_(pPos);
            if (blockentity instanceof Container) {
                Containers.m_19002_(pLevel, pPos, (Container)blockentity);
                // After the contents drop, neighbours that read this block's output are updated
                // before the super call.
                pLevel.m_46717_(pPos, this);
            }
            super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.m_5776_()) {
            return InteractionResult.m_19078_(true);
        } else if(player.m_6047_()){
            // Sneak-use toggles between receiving and emitting mode
            level.m_46597_(pos, state.m_61124_(RECEIVING, !state.m_61143_(RECEIVING)).m_61124_(POWERED, false));
            // Clearing POWERED in the same update means the new mode always starts unlatched.
            return InteractionResult.m_19078_(false);
        } else {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof MSCRedstoneLogicAdapterBlockEntity be) {
                // The block entity serves as the menu provider, and the position is sent along
                // with the opening request.
                NetworkHooks.openScreen((ServerPlayer) player, be, pos);
            } else {
                // Without the expected entity, the full stack is logged line by line and the use
                // fails.
                Untransfur.LOGGER.error("Assertion failed: Missing container provider in MSCRedstoneLogicAdapter");
                for (var el : Thread.currentThread().getStackTrace()) {
                    Untransfur.LOGGER.error(el.toString());
                }
                return InteractionResult.FAIL;
            }
            return InteractionResult.m_19078_(false);
        }
    }

    public int getInputSignal(BlockState state, Level level, BlockPos pos) {
        if(!state.m_61143_(RECEIVING)) return 0;
        int ret = 0;
        for (Direction direction : Direction.values()) {
                if(direction == state.m_61143_(FACING)) continue;
                // Takes the strongest signal from the five sides other than FACING: with 7 from
                // below and 15 from the east, the result is 15.
                ret = Math.max(ret, level.m_277185_(pos.m_121945_(direction), direction));
        }
        return ret;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos from_pos, boolean is_moving) {
        if(!state.m_61143_(RECEIVING)) return;
        // A latched adapter unlatches only when input reaches 0, and an unlatched one latches only
        // at exactly 15. At input 8 a latched adapter stays latched, and at 14 an idle one stays
        // idle, so each run needs a drop to 0 and a rise back to 15.
        if (state.m_61143_(POWERED)) {
            if (getInputSignal(state, level, pos) == 0) {
                level.m_46597_(pos, state.m_61124_(POWERED, false));
            }
        } else if (getInputSignal(state, level, pos) == 15) {
            // A full-strength rising edge queues a program run
            level.m_46597_(pos, state.m_61124_(POWERED, true));
            // The run is queued only when the entity is present; the state is latched either way.
            if(level.m_7702_(pos) instanceof MSCRedstoneLogicAdapterBlockEntity be) {
                be.addProgram();
            }
        }
    }
}
