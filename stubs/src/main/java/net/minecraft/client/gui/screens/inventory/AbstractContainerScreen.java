// Stand-in for Minecraft's AbstractContainerScreen, with the Screen members it inherits.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected int f_96543_, f_96544_;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97729_ = 6, f_97731_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        f_97731_ = f_97727_ - 94;
    }

    protected void m_7856_() {
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /**
     * This stub only draws the background pass. Minecraft's container screen also renders widgets,
     * slots, labels and tooltips here.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
