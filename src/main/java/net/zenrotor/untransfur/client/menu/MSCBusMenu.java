/*
 * Bus menu: the container's slots sit in the top row, and the player's inventory starts 63 pixels
 * down, 145 minus 82.
 */
package net.zenrotor.untransfur.client.menu;

import net.zenrotor.untransfur.init.InitMenus;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/**
 * The four slots of an input or output bus.
 */
public class MSCBusMenu extends AbstractMSCMenu {
    public MSCBusMenu(int id, Inventory inventory, Container container) {
        // The bus screen's image is 145 pixels tall.
        super(InitMenus.MSC_BUS_MENU.get(), id, inventory, container, 145 - 82);
    }
}
