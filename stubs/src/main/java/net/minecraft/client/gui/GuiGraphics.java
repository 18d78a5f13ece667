// Stand-in for Minecraft's GuiGraphics: draws nothing, but a blit needs its texture on the classpath.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (GuiGraphics.class.getResource("/assets/" + texture.namespace + "/" + texture.path) == null)
            throw new IllegalStateException("Missing texture " + texture);
    }
}
