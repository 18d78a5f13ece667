// Stand-in for Minecraft's Direction: the six block faces and their unit steps.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_122429_() { return x; }
    public int m_122430_() { return y; }
    public int m_122431_() { return z; }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** Clockwise seen from above; only for horizontal directions. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** Yaw 0 looks south, 90 west, 180 north, 270 east. */
    public static Direction fromYRot(double yaw) {
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod((int) Math.floor(yaw / 90.0D + 0.5D), 4)];
    }

    /** The direction whose step is closest to the given vector. */
    public static Direction nearest(double x, double y, double z) {
        Direction best = NORTH;
        double dot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double value = d.x * x + d.y * y + d.z * z;
            if (value > dot) {
                dot = value;
                best = d;
            }
        }
        return best;
    }

    @Override
    public String m_7912_() {
        return name().toLowerCase();
    }
}
