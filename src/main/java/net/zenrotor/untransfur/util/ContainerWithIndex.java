/*
 * Holds one search result: a handler and the indexes of its matching slots. Both are stored by
 * reference, so later changes to the list show through this object.
 */
package net.zenrotor.untransfur.util;

import java.util.List;

import net.minecraftforge.items.IItemHandler;

/**
 * An item handler with the indexes of its slots that matched a search.
 */
public class ContainerWithIndex {
    public final IItemHandler item_handler;
    public final List<Integer> slots;

    public ContainerWithIndex(IItemHandler item_handler, List<Integer> slots) {
        this.item_handler = item_handler;
        this.slots = slots;
    }
}
