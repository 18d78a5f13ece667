// Stand-in for Forge's RegistryObject: the registry's entry under an id, once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends IForgeRegistry<?>> registry;

    RegistryObject(ResourceLocation id, Supplier<? extends IForgeRegistry<?>> registry) {
        this.id = id;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) {
        return new RegistryObject<>(id, () -> registry);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        T value = (T) registry.get().getValue(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
