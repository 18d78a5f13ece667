// Stand-in for Forge's registries: ids to entries in registration order, and item tags.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();

    public final ResourceLocation name;
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    public final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();

    public IForgeRegistry(ResourceLocation name) {
        this.name = name;
        ALL.add(this);
    }

    /**
     * A repeated id overwrites the entry; Forge rejects registering a name twice.
     */
    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    public T getValue(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
