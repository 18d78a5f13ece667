// Stand-in for the base mod's ProcessTransfur: each player's variant, set by the host, and queries on it.
package net.ltxprogrammer.changed.process;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.ltxprogrammer.changed.entity.variant.TransfurVariantInstance;
import net.ltxprogrammer.changed.init.ChangedTags;
import net.minecraft.world.entity.player.Player;

public class ProcessTransfur {
    private static final Map<Player, TransfurVariantInstance> VARIANTS = new WeakHashMap<>();

    public static void setPlayerTransfurVariant(Player player, TransfurVariantInstance variant) {
        if (variant == null) VARIANTS.remove(player);
        else VARIANTS.put(player, variant);
    }

    public static TransfurVariantInstance getPlayerTransfurVariant(Player player) {
        return VARIANTS.get(player);
    }

    public static Optional<TransfurVariantInstance> getPlayerTransfurVariantSafe(Player player) {
        return Optional.ofNullable(getPlayerTransfurVariant(player));
    }

    public static boolean isPlayerTransfurred(Player player) {
        return getPlayerTransfurVariant(player) != null;
    }

    public static boolean isPlayerLatex(Player player) {
        return isPlayerTransfurred(player) && getPlayerTransfurVariant(player).getChangedEntity().m_6095_().m_204039_(ChangedTags.EntityTypes.LATEX);
    }

    public static boolean isPlayerNotLatex(Player player) {
        return !isPlayerLatex(player);
    }
}
