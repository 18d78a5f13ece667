// Stand-in for Minecraft's HopperBlockEntity: only its container lookup.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class HopperBlockEntity {
    public static Container m_59390_(Level level, BlockPos pos) {
        // Block entities only; the game also finds container entities there.
        return level.m_7702_(pos) instanceof Container container ? container : null;
    }
}
