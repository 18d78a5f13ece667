// Stand-in for the base mod's ChangedSounds; there is no sound here.
package net.ltxprogrammer.changed.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ChangedSounds {
    public static final ResourceLocation SYRINGE_PRICK = new ResourceLocation("changed", "syringe_prick");

    public static void broadcastSound(Entity entity, ResourceLocation sound, float volume, float pitch) {
    }
}
