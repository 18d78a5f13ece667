// Stand-in for Minecraft's CollisionContext; nothing reads it here.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
