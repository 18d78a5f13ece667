/*
 * An untransfur event that also carries the mob effect behind it, so listeners can tell
 * effect-driven untransfurs apart and react to which effect it was.
 */
package net.zenrotor.untransfur.event;

import net.ltxprogrammer.changed.entity.variant.TransfurVariantInstance;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;

/**
 * Posted when a mob effect completes a player's untransfur; effect is the one that did it.
 */
public class UntransfurPlayerByEffectEvent extends TransfurEvents.UntransfurPlayerEvent {
    /**
     * Public and final, and read directly by listeners.
     */
    public final MobEffect effect;

    public UntransfurPlayerByEffectEvent(Player player, TransfurVariantInstance old_variant, TransfurVariantInstance new_variant, MobEffect effect) {
        super(player, old_variant, new_variant);
        this.effect = effect;
    }
}
