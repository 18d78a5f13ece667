// Stand-in for CSP's CSPTransfurEvents: the members the compat mixin names.
package net.stonenibbler.changed_survive_protocol.common.event;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.server.level.ServerPlayer;

public class CSPTransfurEvents {
    private static final Set<UUID> COMMAND_UNTRANSFUR_RESETS = new HashSet<>();

    private static void tryCompleteCommandUntransfurReset(ServerPlayer player, String cause) {
        COMMAND_UNTRANSFUR_RESETS.remove(player.m_20148_());
    }

    public static void onUntransfurPlayer(TransfurEvents.UntransfurPlayerEvent event) {
    }
}
