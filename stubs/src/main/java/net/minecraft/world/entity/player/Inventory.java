// Stand-in for Minecraft's Inventory: the player's 36 main slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    /** Puts the stack into the first empty slot; false when there is none. */
    public boolean m_36054_(ItemStack stack) {
        // Never merges into a matching stack, while Minecraft's add fills those first.
        for (int slot = 0; slot < m_6643_(); slot++)
            if (m_8020_(slot).m_41619_()) {
                m_6836_(slot, stack);
                return true;
            }
        return false;
    }
}
