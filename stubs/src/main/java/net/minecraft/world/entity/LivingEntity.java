// Stand-in for Minecraft's LivingEntity: health, effects, held items and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    public DamageSource lastDamageSource;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private InteractionHand usedHand;
    private int useItemRemaining;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float m_21223_() { return health; }
    public boolean m_21224_() { return health <= 0; }

    public boolean m_6469_(DamageSource source, float amount) {
        // The whole amount comes off and true is returned even when already dead, while
        // Minecraft's hurt applies armour and invulnerability and can refuse.
        health -= amount;
        lastDamageSource = source;
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces an instance of the same effect, while Minecraft merges the new one into it.
        effects.put(effect.effect, effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        useItemRemaining = getItemInHand(hand).m_41720_().m_8105_(getItemInHand(hand));
    }

    /** Effects tick and count down; an item in use counts down and is then finished. */
    public void tick() {
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (effect.effect.m_6584_(effect.duration, effect.amplifier)) effect.effect.m_6742_(this, effect.amplifier);
            if (--effect.duration <= 0) effects.remove(effect.effect, effect);
        }
        if (usedHand != null && --useItemRemaining <= 0) {
            InteractionHand hand = usedHand;
            usedHand = null;
            ItemStack stack = getItemInHand(hand);
            setItemInHand(hand, stack.m_41720_().m_5922_(stack, level, this));
        }
    }
}
