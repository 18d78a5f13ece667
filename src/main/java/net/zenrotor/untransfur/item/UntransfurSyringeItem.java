/*
 * Defines a syringe item that, once its use finishes on a living entity, plays a prick sound and,
 * for players, awards a stat and untransfurs them according to the server's untransfur handle
 * mode. In SIMPLE mode it posts an untransfur-by-item event and finalizes it unless a listener
 * cancels it. ORGANICS_ONLY does the same only for players that pass isPlayerNotLatex and
 * otherwise applies an unsafe-untransfur effect. COMPLEX only applies an effect chosen by that
 * check. The item is also a block item for the dropped-syringe block, placed only while sneaking,
 * and its tooltip gains a description line in every mode except SIMPLE.
 */
package net.zenrotor.untransfur.item;

import java.util.List;

import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.init.InitBlocks;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.ltxprogrammer.changed.init.ChangedSounds;
import net.ltxprogrammer.changed.item.SpecializedAnimations;
import net.ltxprogrammer.changed.item.Syringe;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UntransfurSyringeItem extends BlockItem implements SpecializedAnimations {

    public UntransfurSyringeItem(Item.Properties properties) {
        // The block is resolved through get() when the item is constructed, so the block's
        // registry entry must already exist by then.
        super(InitBlocks.DROPPED_UNTRANSFUR_SYRINGE.get(), properties);
    }

    @Override
    public AnimationHandler getAnimationHandler() {
        // A new animation object wrapping this item is created on each call.
        return new Syringe.SyringeAnimation(this);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        return ItemUtils.m_150959_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public int m_8105_(@NotNull ItemStack pStack) {
        return 32;
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        // player stays null for any non-player entity, which fails the checks below and ends the
        // method right after the sound, with the stack returned unchanged.
        Player player = pLivingEntity instanceof Player ? (Player) pLivingEntity : null;

        if (player instanceof ServerPlayer) {
            // Advancement criteria fire only for server-side players.
            CriteriaTriggers.f_10592_.m_23682_((ServerPlayer)player, pStack);
        }

        // The sound plays before the player check, so non-player entities trigger it too.
        ChangedSounds.broadcastSound(pLivingEntity, ChangedSounds.SYRINGE_PRICK, 1, 1);

        if (player == null)
           return pStack;

        player.m_36246_(Stats.f_12982_.m_12902_(this));

        // The entire reason why we are even here
        switch (ServerCfg.UNTRANSFUR_HANDLE_MODE.get()) {
            case SIMPLE:
                // The player is passed as both the target and the source of the event.
                var event = new TransfurEvents.UntransfurPlayerByItemEvent(
                        player,
                        pStack,
                        player,
                        ProcessTransfur.getPlayerTransfurVariant(player),
                        null
                );
                // If post returns true the event was cancelled, so finalization is skipped, but
                // the stack is still shrunk and refunded below.
                if(MinecraftForge.EVENT_BUS.post(event)) break;
                TransfurEvents.finalizeUntransfurPlayerEvent(event);
                break;
            // ORGANICS_ONLY untransfurs only players passing isPlayerNotLatex; the rest get
            // UNSAFE_UNTRANSFUR for 16 * 50 = 800 ticks at amplifier 1.
            case ORGANICS_ONLY:
                if (ProcessTransfur.isPlayerNotLatex(player)) {
                    // right
                    var event_ = new TransfurEvents.UntransfurPlayerByItemEvent(
                            player,
                            pStack,
                            player,
                            ProcessTransfur.getPlayerTransfurVariant(player),
                            null
                    );
                    if(MinecraftForge.EVENT_BUS.post(event_)) break;
                    TransfurEvents.finalizeUntransfurPlayerEvent(event_);
                } else {
                    // wrong
                    player.m_7292_(new MobEffectInstance(InitMobEffects.UNSAFE_UNTRANSFUR.get(), 16 * 50, 1));
                }
                break;
            // COMPLEX never posts an event: players passing isPlayerNotLatex get UNSAFE_UNTRANSFUR
            // for 800 ticks, and the rest get FLINSTON_SOLUTION for 25 * 20 = 500 ticks, both at
            // amplifier 1.
            case COMPLEX:
                if (ProcessTransfur.isPlayerNotLatex(player)) {
                    // wrong
                    player.m_7292_(new MobEffectInstance(InitMobEffects.UNSAFE_UNTRANSFUR.get(), 16 * 50, 1));
                } else {
                    // right
                    player.m_7292_(new MobEffectInstance(InitMobEffects.FLINSTON_SOLUTION.get(), 25 * 20, 1));
                }
        }

        // The stack shrinks by one unless the player's f_35937_ ability flag is set.
        if (!player.m_150110_().f_35937_) {
            pStack.m_41774_(1);
        }

        // A used-up stack becomes an empty syringe; beside a remaining stack it goes to the inventory.
        if (pStack.m_41619_()) return new ItemStack(ChangedItems.SYRINGE.get());
        // The same flag guards the refund, so such a player gets neither a shrink nor an extra
        // syringe; otherwise a stack of 3 becomes 2 and one empty syringe goes to the inventory.
        if (!player.m_150110_().f_35937_) player.m_150109_().m_36054_(new ItemStack(ChangedItems.SYRINGE.get()));

        return pStack;
    }

    @Override // Places the item as a block in the world
    public InteractionResult m_6225_(UseOnContext ctx) {
        // Only place the block when the player is sneaking
        if (ctx.m_43723_() != null && ctx.m_43723_().m_6047_()) {
            // The superclass result is discarded, and the returned result is derived from the
            // level's f_46443_ flag instead.
            super.m_6225_(ctx);
            return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
        }
        // With no player, or one who is not sneaking, no block is placed and PASS is returned.
        return InteractionResult.PASS;
    }

    @Override // Modded tooltips
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // SIMPLE mode omits the extra description line.
        if (ServerCfg.UNTRANSFUR_HANDLE_MODE.get() != ServerCfg.UntransfurHandleMode.SIMPLE) {
            pTooltipComponents.add(Component.m_237115_("item.untransfur.untransfur_syringe.desc"));
        }
    }
}
