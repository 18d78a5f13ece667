/*
 * Neutral effect that damages any affected entity on every m_6742_ call and advances untransfur
 * progress for players. When progress reports UNTRANSFUR, the player first takes a larger hit.
 * Then an UntransfurPlayerByEffectEvent naming UNSAFE_UNTRANSFUR is posted and, unless cancelled,
 * finalized.
 */
package net.zenrotor.untransfur.effect;

import net.zenrotor.untransfur.event.UntransfurPlayerByEffectEvent;
import net.zenrotor.untransfur.init.InitDamageSources;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.zenrotor.untransfur.util.ProcessUntransfur;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

public class UnsafeUntransfurEffect extends MobEffect {

    public UnsafeUntransfurEffect() {
        super(MobEffectCategory.NEUTRAL, 16148772);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        // This damage has no m_46467_ gate, so it applies on every call at 0.25 * (amplifier + 1),
        // and unlike the Flinston effect the source is built without the entity.
        pLivingEntity.m_6469_(InitDamageSources.FLINSTON_SOLUTION.source(pLivingEntity.m_9236_().m_9598_()), 0.25F * (pAmplifier + 1));
        if(!(pLivingEntity instanceof Player player)) return;
        double progress_amount = 0.0005;
        ProcessUntransfur.ProcUntfRetVal untransfur_status = ProcessUntransfur.incrementPlayerUntransfurProgress(player, progress_amount * (pAmplifier + 1));
        if(untransfur_status == ProcessUntransfur.ProcUntfRetVal.UNTRANSFUR) {
            // Example: a latex player at amplifier 1 takes (1 + 1) * 8 = 16; a non-latex player at
            // amplifier 0 takes 4.
            int dmg_amount = 4 * (ProcessTransfur.isPlayerLatex(player) ? 2 : 1);
            player.m_6469_(InitDamageSources.FLINSTON_SOLUTION.source(player.m_9236_().m_9598_()), (1 + pAmplifier) * dmg_amount);
            UntransfurPlayerByEffectEvent event = new UntransfurPlayerByEffectEvent(player, ProcessTransfur.getPlayerTransfurVariant(player),
                    null, InitMobEffects.UNSAFE_UNTRANSFUR.get());
            // The burst damage is already dealt before posting, so cancelling the event stops only
            // the finalize step.
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            TransfurEvents.finalizeUntransfurPlayerEvent(event);
        }
    }

}
