/*
 * Lets listeners see or cancel an untransfur done by the MSC controller. performComplexUntransfur
 * posts it with the player's current variant as old and null as new, and finalizes the untransfur
 * only if post doesn't report it cancelled.
 */
package net.zenrotor.untransfur.event;

import net.ltxprogrammer.changed.entity.variant.TransfurVariantInstance;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Posted when an MSC controller untransfurs the player in its chamber; state and pos are the controller's.
 */
public class UntransfurPlayerByComplexMSC extends TransfurEvents.UntransfurPlayerByBlockEvent {
    public UntransfurPlayerByComplexMSC(BlockState state, BlockPos pos, Player player, TransfurVariantInstance old_variant, TransfurVariantInstance new_variant) {
        super(state, pos, player, old_variant, new_variant);
    }
}
