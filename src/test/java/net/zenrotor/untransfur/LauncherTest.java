/*
 * Checks that starting the mod puts the expected number of entries in each registry under the
 * mod's namespace, that the syringe item uses its own class, and that ServerCfg.SPEC is the
 * registered server config.
 */
package net.zenrotor.untransfur;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.stream.Collectors;

import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.init.InitItems;
import net.zenrotor.untransfur.item.UntransfurSyringeItem;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class LauncherTest extends ModTest {
    @Test
    void startRegistersEveryEntryAndTheServerConfig() {
        // Counts the ids in the mod's namespace for every registry. A registry with none still
        // appears with 0, as the biome entry shows.
        Map<String, Long> counts = IForgeRegistry.ALL.stream().collect(Collectors.toMap(registry -> registry.name.toString(),
                registry -> registry.entries.keySet().stream().filter(id -> id.namespace.equals(Untransfur.MODID)).count()));
        assertEquals(Map.of("minecraft:block", 8L, "minecraft:item", 9L, "minecraft:block_entity_type", 4L, "minecraft:menu", 2L,
                "minecraft:mob_effect", 2L, "minecraft:worldgen/biome", 0L, "untransfur:msc_commands", 3L), counts);
        assertInstanceOf(UntransfurSyringeItem.class, InitItems.UNTRANSFUR_SYRINGE.get());
        assertEquals(ServerCfg.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));
    }
}
