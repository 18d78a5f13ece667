/*
 * Tests a stack against a tag held in a public mutable field. One predicate object can serve
 * several searches if accepted_tag is reassigned before each one.
 */
package net.zenrotor.untransfur.util;

import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Accepts stacks whose item is in accepted_tag. The tag can be changed between searches.
 */
public class ItemPredicate implements Predicate<ItemStack> {
    public TagKey<Item> accepted_tag;

    public ItemPredicate(TagKey<Item> accepted_tag) {
        this.accepted_tag = accepted_tag;
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack.m_204117_(accepted_tag);
    }
}
