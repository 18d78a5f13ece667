/*
 * Common menu layout for the MSC blocks. The constructor puts the block's container slots in one
 * centred row, then the player's 27 inventory slots and 9 hotbar slots, and the shift-click
 * handler moves stacks between those two groups by menu index. Subclasses only choose the menu
 * type and where the inventory starts.
 */
package net.zenrotor.untransfur.client.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A row of container slots above the player's inventory. A container slot takes only what the container
 * allows there.
 */
public abstract class AbstractMSCMenu extends AbstractContainerMenu {
    protected final Container container;

    /**
     * @param inventory_y the top of the player's inventory, 82 pixels above the bottom of the screen's image
     */
    protected AbstractMSCMenu(MenuType<?> type, int id, Inventory inventory, Container container, int inventory_y) {
        super(type, id);
        this.container = container;
        // Centres the row in the 176-pixel-wide image: 4 slots span 72 pixels, so the first starts
        // at (176 - 72) / 2 + 1 = 53; a single slot starts at 80.
        int first_x = (176 - container.m_6643_() * 18) / 2 + 1;
        for (int i = 0; i < container.m_6643_(); i++) {
            this.m_38897_(new Slot(container, i, first_x + i * 18, 18) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return container.m_7013_(this.index, stack);
                }
            });
        }
        // After the container come the main inventory slots (inventory indices 9 to 35), then the
        // hotbar (0 to 8), 58 pixels below the inventory's top.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                this.m_38897_(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, inventory_y + row * 18));
        for (int column = 0; column < 9; column++)
            this.m_38897_(new Slot(inventory, column, 8 + column * 18, inventory_y + 58));
    }

    /**
     * Shift-click: the container's slots go to the inventory, the inventory's to the container.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack moved = stack.copy();
        // Container slots hold menu indices 0 to size - 1, the player's slots the rest. With 4 bus
        // slots, index 2 moves into 4 to 39 and index 10 moves into 0 to 3.
        int size = container.m_6643_();
        if (index < size ? !this.m_38903_(stack, size, this.f_38839_.size(), true) : !this.m_38903_(stack, 0, size, false))
            return ItemStack.f_41583_;
        // The move shrinks the slot's own stack, so an emptied slot is cleared and a partly moved
        // one is marked changed.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        // Returns the stack as it was before the move; EMPTY when nothing could move.
        return moved;
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }
}
