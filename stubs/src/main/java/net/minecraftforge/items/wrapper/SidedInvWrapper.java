// Stand-in for Forge's SidedInvWrapper: a container's slots; given a side, a WorldlyContainer's face rules apply.
package net.minecraftforge.items.wrapper;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler {
    private final Container container;
    @Nullable
    private final Direction side;

    public SidedInvWrapper(Container container, @Nullable Direction side) {
        this.container = container;
        this.side = side;
    }

    @Override
    public int getSlots() {
        // Slots are the container's own numbers and count, even with a side; Forge's wrapper with
        // a side lists only getSlotsForFace(side) and maps its slot indices through that array.
        return container.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.m_8020_(slot);
    }

    /** Returns what did not fit. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !container.m_7013_(slot, stack)) return stack;
        if (side != null && container instanceof WorldlyContainer worldly && !worldly.m_7155_(slot, stack, side)) return stack;
        ItemStack present = container.m_8020_(slot);
        if (!present.m_41619_() && !ItemStack.m_150942_(present, stack)) return stack;
        int moved = Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), container.m_6893_()) - present.m_41613_());
        if (moved <= 0) return stack;
        if (!simulate) {
            if (present.m_41619_()) container.m_6836_(slot, stack.m_255036_(moved));
            else present.m_41769_(moved);
            container.m_6596_();
        }
        return stack.m_255036_(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = container.m_8020_(slot);
        if (present.m_41619_() || side != null && container instanceof WorldlyContainer worldly && !worldly.m_7157_(slot, present, side)) return ItemStack.f_41583_;
        if (simulate) return present.m_255036_(Math.min(amount, present.m_41613_()));
        ItemStack taken = container.m_7407_(slot, amount);
        container.m_6596_();
        return taken;
    }
}
