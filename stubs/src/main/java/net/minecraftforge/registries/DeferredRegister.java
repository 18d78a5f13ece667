// Stand-in for Forge's DeferredRegister: entries register when their registry's RegisterEvent reaches the bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final String modid;
    private final ResourceLocation registryName;
    private IForgeRegistry<T> registry;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceLocation registryName, IForgeRegistry<T> registry, String modid) {
        this.registryName = registryName;
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.name, registry, modid);
    }

    /**
     * Without a later makeRegistry the registry stays null here, so its entries never register;
     * Forge matches the RegisterEvent by registry name.
     */
    public static <T> DeferredRegister<T> create(ResourceLocation registryName, String modid) {
        return new DeferredRegister<>(registryName, null, modid);
    }

    public Supplier<IForgeRegistry<T>> makeRegistry(Supplier<RegistryBuilder<T>> builder) {
        registry = new IForgeRegistry<>(registryName);
        return () -> registry;
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        // A repeated name replaces the earlier supplier; Forge throws on a duplicate registration.
        entries.put(id, supplier);
        return new RegistryObject<>(id, () -> registry);
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.registry == registry) entries.forEach((id, supplier) -> registry.register(id, supplier.get()));
        });
    }
}
