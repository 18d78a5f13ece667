// Stand-in for the base mod's SpecializedAnimations; animations are not played here.
package net.ltxprogrammer.changed.item;

public interface SpecializedAnimations {
    AnimationHandler getAnimationHandler();

    abstract class AnimationHandler {
    }
}
