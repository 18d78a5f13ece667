/*
 * Keeps per-player progress counters in persistent NBT. Each increment reports whether the player
 * was left alone, moved forward, or is now due for an untransfur. The key parameter lets several
 * counters share one rule.
 */
package net.zenrotor.untransfur.util;

import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Untransfur progress, kept in the player's persistent data so it lasts across sessions.
 */
public class ProcessUntransfur {
    public enum ProcUntfRetVal {
        NOT_TRANSFURRED,
        PROGRESS,
        UNTRANSFUR
    }

    public static ProcUntfRetVal incrementPlayerUntransfurProgress(Player player, double amount) {
        return incrementProgress(player, "untransfur:untransfur_progress", amount);
    }

    /**
     * Adds amount to the counter under key. A player who isn't transfurred keeps no progress; at 1.0 the
     * counter starts over and the untransfur is due.
     */
    static ProcUntfRetVal incrementProgress(Player player, String key, double amount) {
        CompoundTag data = player.getPersistentData();
        if (!ProcessTransfur.isPlayerTransfurred(player)) {
            // Any value left over from an earlier transfur is wiped by the first call made while
            // the player isn't transfurred.
            data.m_128347_(key, 0.0D);
            return ProcUntfRetVal.NOT_TRANSFURRED;
        }
        // Worked example: 0.75 stored plus 0.3 gives 1.05, which is at least 1.0. The counter
        // therefore goes back to 0.0 and the surplus 0.05 is not carried over.
        double progress = data.m_128459_(key) + amount;
        if (progress >= 1.0D) {
            data.m_128347_(key, 0.0D);
            return ProcUntfRetVal.UNTRANSFUR;
        }
        data.m_128347_(key, progress);
        return ProcUntfRetVal.PROGRESS;
    }
}
