// Stand-in for Minecraft's AbstractContainerMenu: its slots and the stack moving that shift-click uses.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Merges into matching stacks first, then fills empty slots that take the stack; true when anything moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack present = slot.m_7993_();
                int max = Math.min(stack.m_41741_(), slot.container.m_6893_());
                if (pass == 0 && !present.m_41619_() && ItemStack.m_150942_(stack, present) && present.m_41613_() < max) {
                    int taken = Math.min(stack.m_41613_(), max - present.m_41613_());
                    present.m_41769_(taken);
                    stack.m_41774_(taken);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && present.m_41619_() && slot.m_5857_(stack)) {
                    // Any remainder goes on to the next empty slot here, while Minecraft stops
                    // after filling one empty slot.
                    slot.m_5852_(stack.split(max));
                    moved = true;
                }
            }
        return moved;
    }
}
