// Stand-in for Minecraft's DamageType: the message id read from the damage type's JSON.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
