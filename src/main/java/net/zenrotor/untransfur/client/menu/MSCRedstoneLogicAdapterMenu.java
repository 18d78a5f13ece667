/*
 * Laid out like the bus menu on a shorter image: its container row on top, and the player's
 * inventory starting at 44 pixels, 126 minus 82.
 */
package net.zenrotor.untransfur.client.menu;

import net.zenrotor.untransfur.init.InitMenus;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/**
 * The program ROM slot of a redstone logic adapter.
 */
public class MSCRedstoneLogicAdapterMenu extends AbstractMSCMenu {
    public MSCRedstoneLogicAdapterMenu(int id, Inventory inventory, Container container) {
        // The adapter screen's image is 126 pixels tall.
        super(InitMenus.MSC_REDSTONE_LOGIC_ADAPTER_MENU.get(), id, inventory, container, 126 - 82);
    }
}
