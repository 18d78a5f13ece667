/*
 * Declares the item tag keys the mod reads, each in the mod's own namespace. The keys only name
 * tags; which items belong to each tag comes from tag data.
 */
package net.zenrotor.untransfur.util;

import net.zenrotor.untransfur.Untransfur;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class UntfTags {
    public static class Items {
        public static final TagKey<Item> MSC_UNTRANSFUR_ITEMS = TagKey.m_203882_(Registries.f_256913_, Untransfur.modResource("msc_untransfur_items"));
        public static final TagKey<Item> MSC_COMPLEX_UNTRANSFUR_ITEMS = TagKey.m_203882_(Registries.f_256913_, Untransfur.modResource("msc_complex_untransfur_items"));
        public static final TagKey<Item> BIOMASS = TagKey.m_203882_(Registries.f_256913_, Untransfur.modResource("biomass"));
    }
}
