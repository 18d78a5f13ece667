/*
 * Client screen for MSCBusMenu that draws TEXTURE behind the container, offset by half the
 * difference between f_96543_/f_96544_ and f_97726_/f_97727_. After super.m_7856_ runs, it sets
 * both label offsets to 100000. m_88315_ wraps the superclass pass: m_280273_ runs first, then
 * super, then m_280072_ with the mouse coordinates.
 */
package net.zenrotor.untransfur.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.client.menu.MSCBusMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MSCBusScreen extends AbstractContainerScreen<MSCBusMenu> {

    private static final ResourceLocation TEXTURE = Untransfur.modResource("textures/gui/msc_bus_gui.png");

    public MSCBusScreen(MSCBusMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void m_7856_() {
        // The offsets are assigned after super.m_7856_, so they are the last values written during
        // this call.
        super.m_7856_();
        // Move the title and inventory labels off-screen to hide them
        this.f_97731_ = 100000;
        this.f_97729_ = 100000;
    }


    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Shader, colour and texture slot 0 are set before m_280163_ is called; the colour of 1.0
        // on every channel applies no tint or fade.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Integer halving of each gap: with f_96543_ = 400 and f_97726_ = 176, x = (400 - 176) / 2
        // = 112; an odd gap such as 401 also yields 112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // The 176 by 145 pair is passed twice, once at each position.
        pGuiGraphics.m_280163_(
            TEXTURE,
            x,
            y,
            0.0F,
            0.0F,
            176,
            145,
            176,
            145
        );
    }

    @Override
    public void m_88315_(GuiGraphics gui_graphics, int mouseX, int mouseY, float delta) {
        // Order matters here: m_280273_ is issued before the superclass draws, and m_280072_ after
        // it, so each lands on the layer the call order gives it.
        m_280273_(gui_graphics);
        super.m_88315_(gui_graphics, mouseX, mouseY, delta);
        m_280072_(gui_graphics, mouseX, mouseY);
    }

}
