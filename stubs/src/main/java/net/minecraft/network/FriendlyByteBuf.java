// Stand-in for Minecraft's FriendlyByteBuf; the menus read nothing from it.
package net.minecraft.network;

/**
 * Holds no bytes, unlike Minecraft's FriendlyByteBuf, which wraps a Netty buffer.
 */
public class FriendlyByteBuf {
}
