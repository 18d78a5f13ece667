/*
 * Advances a separate dissolvement counter under its own persistent-data key. It reuses the
 * untransfur counter rules, so it fills up and resets independently of untransfur progress.
 */
package net.zenrotor.untransfur.util;

import net.minecraft.world.entity.player.Player;

/**
 * How far Flinston Solution has dissolved a player's latex, counted like untransfur progress.
 */
public class ProcessFlinston {
    public static ProcessUntransfur.ProcUntfRetVal incrementDissolvement(Player player, double amount) {
        return ProcessUntransfur.incrementProgress(player, "untransfur:flinston_dissolvement", amount);
    }
}
