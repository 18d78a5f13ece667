// Stand-in for Minecraft's Mirror: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** A value out of count steps, 0 facing south and count / 4 facing west. */
    public int m_54843_(int value, int count) {
        return switch (this) {
            case NONE -> value;
            case LEFT_RIGHT -> Math.floorMod(count / 2 - value, count);
            case FRONT_BACK -> Math.floorMod(count - value, count);
        };
    }

    public Rotation m_54846_(Direction direction) {
        boolean flipped = this == LEFT_RIGHT ? direction.m_122431_() != 0 : this == FRONT_BACK && direction.m_122429_() != 0;
        return flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
