// Stand-in for the base mod's ChangedTags.
package net.ltxprogrammer.changed.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class ChangedTags {
    public static class EntityTypes {
        public static final TagKey<EntityType<?>> LATEX = TagKey.m_203882_(Registries.ENTITY_TYPE, new ResourceLocation("changed", "latex"));
    }
}
