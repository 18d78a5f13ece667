/*
 * Harmful effect that, on each m_6742_ call, damages any affected entity when m_46467_ is a
 * multiple of 20. For players that are neither m_7500_ nor m_5833_, it also advances two counters:
 * Flinston dissolvement and untransfur progress. When either counter reports UNTRANSFUR and
 * m_21224_ is false, it posts an UntransfurPlayerByEffectEvent on the Forge bus. If that event is
 * not cancelled, it hands the event to TransfurEvents.finalizeUntransfurPlayerEvent.
 */
package net.zenrotor.untransfur.effect;

import net.zenrotor.untransfur.event.UntransfurPlayerByEffectEvent;
import net.zenrotor.untransfur.init.InitDamageSources;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.zenrotor.untransfur.util.ProcessFlinston;
import net.zenrotor.untransfur.util.ProcessUntransfur;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

public class FlinstonSolutionEffect extends MobEffect {

    public FlinstonSolutionEffect() {
        super(MobEffectCategory.HARMFUL, 14192745);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for every duration and amplifier, so neither value can suppress m_6742_.
        return true;
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        // Damage is gated to one in every 20 values of m_46467_; the amount is 0.25 * (amplifier +
        // 1), e.g. 0.75 at amplifier 2.
        if(pLivingEntity.m_9236_().m_46467_() % 20 == 0) {
            pLivingEntity.m_6469_(InitDamageSources.FLINSTON_SOLUTION.source(pLivingEntity.m_9236_().m_9598_(), pLivingEntity), 0.25F * (pAmplifier + 1));
        }
        if(!(pLivingEntity instanceof Player player)) return;
        if(player.m_7500_() || player.m_5833_()) return;
        // The base rate of 0.0005 doubles if the player is transfurred and doubles again if latex,
        // so a transfurred latex player at amplifier 1 gains 0.0005 * 4 * 2 = 0.004.
        double progress_amount = 0.0005 * ((ProcessTransfur.isPlayerTransfurred(player) ? 2 : 1) * (ProcessTransfur.isPlayerLatex(player) ? 2 : 1));
        ProcessUntransfur.ProcUntfRetVal flinston_reaction = ProcessFlinston.incrementDissolvement(player, progress_amount * (pAmplifier + 1));
        // Both increments run before either result is checked, so both counters advance even when
        // the first already returned UNTRANSFUR.
        ProcessUntransfur.ProcUntfRetVal untf_reaction = ProcessUntransfur.incrementPlayerUntransfurProgress(player, 0.00025 * (pAmplifier + 1));
        if(!(flinston_reaction == ProcessUntransfur.ProcUntfRetVal.UNTRANSFUR
                || untf_reaction == ProcessUntransfur.ProcUntfRetVal.UNTRANSFUR)) return;
        if(player.m_21224_()) return;
        UntransfurPlayerByEffectEvent event;
        // When both counters report UNTRANSFUR, the Flinston result wins and the event names
        // FLINSTON_SOLUTION as its cause.
        if(flinston_reaction == ProcessUntransfur.ProcUntfRetVal.UNTRANSFUR) {
            event = new UntransfurPlayerByEffectEvent(player,
                    ProcessTransfur.getPlayerTransfurVariant(player),
                    null,
                    InitMobEffects.FLINSTON_SOLUTION.get());
        } else {
            event = new UntransfurPlayerByEffectEvent(player,
                    ProcessTransfur.getPlayerTransfurVariant(player),
                    null,
                    InitMobEffects.UNSAFE_UNTRANSFUR.get());
        }
        // A true result from post means a listener cancelled the event, and the untransfur is then
        // skipped.
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        TransfurEvents.finalizeUntransfurPlayerEvent(event);

    }

}
