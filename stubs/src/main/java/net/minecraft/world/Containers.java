// Stand-in for Minecraft's Containers: drops a container's stacks as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        // One entity per slot at the centre, while Minecraft splits and scatters stacks randomly.
        for (int slot = 0; slot < container.m_6643_(); slot++)
            if (!container.m_8020_(slot).m_41619_())
                level.addEntity(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, container.m_8020_(slot).copy()));
    }
}
