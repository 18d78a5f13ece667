// Stand-in for Minecraft's ContainerHelper: slot splitting and the saved "Items" list.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static ItemStack m_18969_(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 && !items.get(slot).m_41619_() ? items.get(slot).split(amount) : ItemStack.f_41583_;
    }

    public static ItemStack m_18966_(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        List<CompoundTag> saved = new ArrayList<>();
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            // Stored as an int here, while Minecraft writes the slot as a byte and reads it back
            // masked to 0 to 255.
            entry.m_128405_("Slot", slot);
            saved.add(items.get(slot).save(entry));
        }
        tag.put("Items", saved);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        if (!(tag.get("Items") instanceof List<?> saved)) return;
        for (Object entry : saved) {
            int slot = ((CompoundTag) entry).m_128451_("Slot");
            if (slot >= 0 && slot < items.size()) items.set(slot, ItemStack.of((CompoundTag) entry));
        }
    }
}
