// Stand-in for Minecraft's Stats; statistics are not counted here.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>();

    public static class StatType<T> {
        public StatType<T> m_12902_(T value) {
            return this;
        }
    }
}
