// Stand-in for the base mod's Syringe: only its animation handler.
package net.ltxprogrammer.changed.item;

import net.minecraft.world.item.Item;

public class Syringe {
    public static class SyringeAnimation extends SpecializedAnimations.AnimationHandler {
        public SyringeAnimation(Item item) {
        }
    }
}
