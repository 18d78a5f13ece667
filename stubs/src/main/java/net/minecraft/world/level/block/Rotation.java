// Stand-in for Minecraft's Rotation: quarter turns, clockwise seen from above.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction direction) {
        if (direction.m_122430_() != 0) return direction;
        for (int i = 0; i < ordinal(); i++) direction = direction.m_122427_();
        return direction;
    }

    /** Turns a value out of count steps around the circle. */
    public int m_55949_(int value, int count) {
        return (value + ordinal() * count / 4) % count;
    }
}
