/*
 * Shared block behaviour for the MSC's input and output buses, resting on AbstractMSCBlock. The
 * use handler opens the menu that the bus's block entity provides, and the removal handler spills
 * the bus's items before passing removal on to the parent.
 */
package net.zenrotor.untransfur.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Base for the input and output buses: using one opens its inventory, and breaking one drops what it holds.
 */
public abstract class AbstractMSCBusBlock extends AbstractMSCBlock {
    protected AbstractMSCBusBlock(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client only answers; the server opens the menu.
        if (level.m_5776_()) return InteractionResult.m_19078_(true);
        // Opens a screen only when the block entity at pos is a MenuProvider; otherwise the click
        // is still reported as handled. The cast to ServerPlayer relies on this branch running
        // only on the server side.
        if (level.m_7702_(pos) instanceof MenuProvider provider) NetworkHooks.openScreen((ServerPlayer) player, provider, pos);
        return InteractionResult.m_19078_(false);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {
        // A state change of the same bus keeps its contents; only a real replacement drops them.
        if (!pState.m_60713_(pNewState.m_60734_()) && pLevel.m_7702_(pPos) instanceof Container container) {
            // Runs before the super call so the container is still in place to read; it spills
            // every stack the bus holds at pos.
            Containers.m_19002_(pLevel, pPos, container);
            pLevel.m_46717_(pPos, this);
        }
        // Called on every removal, including a state change of the same block, so the parent's own
        // handling always runs.
        super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
    }
}
