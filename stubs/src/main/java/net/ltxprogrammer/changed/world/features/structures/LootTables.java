// Stand-in for the base mod's LootTables.
package net.ltxprogrammer.changed.world.features.structures;

import net.minecraft.resources.ResourceLocation;

public class LootTables {
    public static final ResourceLocation HIGH_TIER_LAB = new ResourceLocation("changed", "chests/high_tier_lab");
}
