// Stand-in for Forge's NetworkHooks: there is no network, so opening a screen sets the player's open menu.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // The container id is always 1; Forge takes the player's next container id and opens the
        // screen on the client.
        player.containerMenu = provider.createMenu(1, player.m_150109_(), player);
    }
}
