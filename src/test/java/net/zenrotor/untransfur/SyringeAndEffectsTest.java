/*
 * Exercises the untransfur syringe and the two effects it can apply. Injecting either untransfurs
 * the player or applies an effect instead, depending on the static ServerCfg handle mode, and a
 * cancelled untransfur event leaves the player unchanged. The effects are ticked and the syringe
 * is finished directly, while ProcessUntransfur's progress counter is checked for its result
 * values. Tests that depend on the mode set it themselves. tooltipDescribesEveryModeButSimple
 * instead expects an empty tooltip under the mode in force when it starts.
 */
package net.zenrotor.untransfur;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.config.ServerCfg.UntransfurHandleMode;
import net.zenrotor.untransfur.init.InitDamageSources;
import net.zenrotor.untransfur.init.InitItems;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.zenrotor.untransfur.util.ProcessUntransfur;
import net.zenrotor.untransfur.util.ProcessUntransfur.ProcUntfRetVal;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class SyringeAndEffectsTest extends ModTest {
    /**
     * The player stands at (0.5, 0, 0.5). transfur(player, true) makes it latex, while false makes
     * it transfurred but not latex, as the isPlayerLatex checks show.
     */
    private final ServerPlayer player = player(0.5D, 0, 0.5D);

    /**
     * Starts a real use from the main hand and then lets 32 ticks pass. The tests rely on the use
     * completing within that time.
     */
    private void inject() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get()));
        InitItems.UNTRANSFUR_SYRINGE.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        ticks(32);
    }

    /**
     * Compares the three values as one list so that a failure shows them all together. If the
     * effect is absent, getEffect's null makes this throw NullPointerException rather than fail an
     * assertion.
     */
    private void assertEffect(MobEffect effect, int duration, int amplifier) {
        MobEffectInstance instance = player.getEffect(effect);
        assertEquals(List.of(effect, duration, amplifier), List.of(instance.effect, instance.duration, instance.amplifier));
    }

    @Test
    void injectingUntransfursAndLeavesAnEmptySyringe() {
        transfur(player, true);
        inject();
        assertFalse(ProcessTransfur.isPlayerTransfurred(player));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).m_150930_(ChangedItems.SYRINGE.get()));
        // Finishing a stack of two must hand back the untransfur syringe itself, not an empty
        // syringe.
        ItemStack rest = InitItems.UNTRANSFUR_SYRINGE.get().m_5922_(new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get(), 2), level, player);
        assertTrue(rest.m_150930_(InitItems.UNTRANSFUR_SYRINGE.get()) && player.m_150109_().m_8020_(0).m_150930_(ChangedItems.SYRINGE.get()));
    }

    @Test
    void injectionFollowsTheHandleMode() {
        ServerCfg.UNTRANSFUR_HANDLE_MODE.set(UntransfurHandleMode.ORGANICS_ONLY);
        // Under ORGANICS_ONLY a non-latex player is untransfurred outright.
        transfur(player, false);
        inject();
        assertFalse(ProcessTransfur.isPlayerTransfurred(player));
        transfur(player, true);
        // A latex player under ORGANICS_ONLY stays latex and gets UNSAFE_UNTRANSFUR for 800 ticks
        // at amplifier 1 instead.
        InitItems.UNTRANSFUR_SYRINGE.get().m_5922_(new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get()), level, player);
        assertTrue(ProcessTransfur.isPlayerLatex(player));
        assertEffect(InitMobEffects.UNSAFE_UNTRANSFUR.get(), 800, 1);

        ServerCfg.UNTRANSFUR_HANDLE_MODE.set(UntransfurHandleMode.COMPLEX);
        // Under COMPLEX the same latex player gets FLINSTON_SOLUTION for 500 ticks at amplifier 1.
        InitItems.UNTRANSFUR_SYRINGE.get().m_5922_(new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get()), level, player);
        assertEffect(InitMobEffects.FLINSTON_SOLUTION.get(), 500, 1);
        transfur(player, false);
        // Under COMPLEX even a non-latex player is not untransfurred at once.
        InitItems.UNTRANSFUR_SYRINGE.get().m_5922_(new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get()), level, player);
        assertTrue(ProcessTransfur.isPlayerTransfurred(player));
    }

    @Test
    void cancelledInjectionAndNonPlayerUsersChangeNothing() {
        transfur(player, true);
        // The full use runs while the untransfur is cancelled, and the player must remain latex.
        cancellingUntransfurs(this::inject);
        assertTrue(ProcessTransfur.isPlayerLatex(player));
        ItemStack stack = new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get());
        // A non-player user must get back the very same stack, still holding one item.
        assertSame(stack, InitItems.UNTRANSFUR_SYRINGE.get().m_5922_(stack, level, new LivingEntity(LATEX, level)));
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void tooltipDescribesEveryModeButSimple() {
        List<Component> tooltip = new ArrayList<>();
        // The same list is reused, so the exact match below also proves that the first call added
        // nothing.
        InitItems.UNTRANSFUR_SYRINGE.get().m_7373_(ItemStack.f_41583_, level, tooltip, null);
        assertTrue(tooltip.isEmpty());
        ServerCfg.UNTRANSFUR_HANDLE_MODE.set(UntransfurHandleMode.COMPLEX);
        InitItems.UNTRANSFUR_SYRINGE.get().m_7373_(ItemStack.f_41583_, level, tooltip, null);
        assertEquals(List.of(Component.m_237115_("item.untransfur.untransfur_syringe.desc")), tooltip);
    }

    @Test
    void flinstonSolutionDissolvesALatexPlayer() {
        transfur(player, true);
        player.m_7292_(new MobEffectInstance(InitMobEffects.FLINSTON_SOLUTION.get(), 500, 1));
        // The untransfur lands on exactly the 250th tick of the 500-tick effect: it has not
        // happened after 249.
        ticks(249);
        assertTrue(ProcessTransfur.isPlayerTransfurred(player));
        ticks(1);
        assertFalse(ProcessTransfur.isPlayerTransfurred(player));
        // 0.5 damage on each of the twelve game times that are a multiple of 20.
        assertEquals(14.0F, player.m_21223_());
        assertEquals(InitDamageSources.FLINSTON_SOLUTION.key(), player.lastDamageSource.key());
    }

    @Test
    void flinstonSolutionGivesSpectatorsNoProgress() {
        transfur(player, true);
        player.spectator = true;
        // The effect tick is called directly on a spectator. Both persistent counters must read
        // 0.0 afterwards.
        InitMobEffects.FLINSTON_SOLUTION.get().m_6742_(player, 0);
        assertEquals(0.0D, player.getPersistentData().m_128459_("untransfur:flinston_dissolvement"));
        assertEquals(0.0D, player.getPersistentData().m_128459_("untransfur:untransfur_progress"));
    }

    @Test
    void unsafeUntransfurHurtsEveryTickAndMoreWhenItCompletes() {
        transfur(player, true);
        // Progress starts 0.0015 short of one. Each tick at amplifier 1 costs 0.5 health.
        player.getPersistentData().m_128347_("untransfur:untransfur_progress", 0.9985D);
        InitMobEffects.UNSAFE_UNTRANSFUR.get().m_6742_(player, 1);
        assertEquals(19.5F, player.m_21223_());
        // The first tick does not complete the untransfur, so each tick adds less than 0.0015. The
        // second tick does complete it, so each tick adds at least 0.00075.
        assertTrue(ProcessTransfur.isPlayerTransfurred(player));
        cancellingUntransfurs(() -> InitMobEffects.UNSAFE_UNTRANSFUR.get().m_6742_(player, 1));
        // On completion an extra 16 damage is dealt even though the untransfur event is cancelled,
        // leaving 3.0 health and the player still transfurred.
        assertEquals(19.5F - 0.5F - 16.0F, player.m_21223_());
        assertTrue(ProcessTransfur.isPlayerTransfurred(player));
    }

    @Test
    void progressKeepsBelowOneAndResetsWhenItCompletes() {
        assertEquals(ProcUntfRetVal.NOT_TRANSFURRED, ProcessUntransfur.incrementPlayerUntransfurProgress(player, 0.5D));
        transfur(player, false);
        assertEquals(ProcUntfRetVal.PROGRESS, ProcessUntransfur.incrementPlayerUntransfurProgress(player, 0.5D));
        // Two steps of 0.5 reach 1.0 and return UNTRANSFUR.
        assertEquals(ProcUntfRetVal.UNTRANSFUR, ProcessUntransfur.incrementPlayerUntransfurProgress(player, 0.5D));
        // The third call returns PROGRESS rather than NOT_TRANSFURRED. So the increment does not
        // untransfur the player itself, and it restarts below one instead of returning UNTRANSFUR
        // again.
        assertEquals(ProcUntfRetVal.PROGRESS, ProcessUntransfur.incrementPlayerUntransfurProgress(player, 0.5D));
    }
}
