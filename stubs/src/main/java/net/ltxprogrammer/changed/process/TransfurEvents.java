// Stand-in for the base mod's TransfurEvents: the untransfur events and their finalization.
package net.ltxprogrammer.changed.process;

import net.ltxprogrammer.changed.entity.variant.TransfurVariantInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class TransfurEvents {
    /** Makes the player untransfurred: the event's new variant replaces the old one. */
    public static void finalizeUntransfurPlayerEvent(UntransfurPlayerEvent event) {
        ProcessTransfur.setPlayerTransfurVariant(event.player, event.newVariant);
    }

    @Cancelable
    public static class UntransfurPlayerEvent extends Event {
        public final Player player;
        public final TransfurVariantInstance newVariant;

        public UntransfurPlayerEvent(Player player, TransfurVariantInstance oldVariant, TransfurVariantInstance newVariant) {
            this.player = player;
            this.newVariant = newVariant;
        }
    }

    public static class UntransfurPlayerByBlockEvent extends UntransfurPlayerEvent {
        public UntransfurPlayerByBlockEvent(BlockState state, BlockPos pos, Player player, TransfurVariantInstance oldVariant, TransfurVariantInstance newVariant) {
            super(player, oldVariant, newVariant);
        }
    }

    public static class UntransfurPlayerByItemEvent extends UntransfurPlayerEvent {
        public UntransfurPlayerByItemEvent(LivingEntity user, ItemStack stack, Player player, TransfurVariantInstance oldVariant, TransfurVariantInstance newVariant) {
            super(player, oldVariant, newVariant);
        }
    }
}
