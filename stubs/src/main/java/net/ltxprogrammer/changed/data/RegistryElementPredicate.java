// Stand-in for the base mod's RegistryElementPredicate: forAll accepts every entry of the registry.
package net.ltxprogrammer.changed.data;

import java.util.function.Predicate;

import net.minecraftforge.registries.IForgeRegistry;

public class RegistryElementPredicate<T> implements Predicate<T> {
    private final IForgeRegistry<T> registry;

    private RegistryElementPredicate(IForgeRegistry<T> registry) {
        this.registry = registry;
    }

    public static <T> RegistryElementPredicate<T> forAll(IForgeRegistry<T> registry) {
        return new RegistryElementPredicate<>(registry);
    }

    @Override
    public boolean test(T element) {
        return registry.getKey(element) != null;
    }
}
