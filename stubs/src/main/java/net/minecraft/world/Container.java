// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int m_6643_();
    boolean m_7983_();
    ItemStack m_8020_(int slot);
    ItemStack m_7407_(int slot, int amount);
    ItemStack m_8016_(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    boolean m_6542_(Player player);
    void m_6211_();

    default int m_6893_() {
        return 64;
    }

    default boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }

    /** Still at its place and within eight blocks of the player. */
    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        // A block entity with no level throws here; Minecraft returns false.
        return blockEntity.m_58904_().m_7702_(blockEntity.m_58899_()) == blockEntity && player.distanceToSqr(blockEntity.m_58899_().m_252807_()) <= 64.0D;
    }
}
