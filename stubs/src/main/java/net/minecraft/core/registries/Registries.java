// Stand-in for Minecraft's Registries: the keys of the registries the mod names.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    public static final ResourceKey<?> f_268580_ = root("damage_type");
    public static final ResourceKey<?> f_256913_ = root("item");
    public static final ResourceKey<?> ENTITY_TYPE = root("entity_type");

    private static ResourceKey<?> root(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }
}
