/*
 * Injects at the head of CSPTransfurEvents.onUntransfurPlayer so that untransfur events raised by
 * the complex MSC program go through that class's command-untransfur reset path instead of its
 * usual handling. For such an event on a server player, the player's UUID is added to the shadowed
 * reset set, the reset is attempted with a fixed cause string, and the original method body is
 * cancelled. Any other event passes through unchanged.
 */
package net.zenrotor.untransfur.mixin.compat.csp;

import java.util.Set;
import java.util.UUID;

import net.zenrotor.untransfur.event.UntransfurPlayerByComplexMSC;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.server.level.ServerPlayer;
import net.stonenibbler.changed_survive_protocol.common.event.CSPTransfurEvents;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CSPTransfurEvents.class, remap = false)
public class CSPTransfurEventsMixin {

    @Shadow @Final private static Set<UUID> COMMAND_UNTRANSFUR_RESETS;

    @Shadow
    private static void tryCompleteCommandUntransfurReset(ServerPlayer player, String cause) {
        // This body never runs, because Mixin binds the shadow to the target class's own method.
        throw new UnsupportedOperationException("Implemented via mixin");
    }

    @Inject(method = "onUntransfurPlayer", at = @At(value = "HEAD"), remap = false, cancellable = true)
    private static void UntransfurCSPCompat_onUntransfurPlayer(TransfurEvents.UntransfurPlayerEvent event, CallbackInfo ci) {
        if (event instanceof UntransfurPlayerByComplexMSC && event.player instanceof ServerPlayer player) {
            COMMAND_UNTRANSFUR_RESETS.add(player.m_20148_());
            tryCompleteCommandUntransfurReset(player, "untransfur:msc_complex");
            // Cancelling stops the rest of onUntransfurPlayer from also handling this event.
            ci.cancel();
        }
    }

}
