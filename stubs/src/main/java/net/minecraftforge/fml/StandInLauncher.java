// Stand-in for Forge's mod loader: does what Forge does at start-up for the mod, and no more.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class StandInLauncher {
    public static final List<String> MOD_IDS = new ArrayList<>();
    private static boolean started;

    /** Loads the mod found beside META-INF/mods.toml, once. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            ClassLoader loader = StandInLauncher.class.getClassLoader();
            Path root = Paths.get(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : classes) {
                if (!type.isAnnotationPresent(Mod.class)) continue;
                MOD_IDS.add(type.getAnnotation(Mod.class).value());
                type.getConstructor().newInstance();
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's dist and modid are ignored, so every subscriber is registered;
                // Forge skips those whose dist list leaves out the running side.
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            for (IForgeRegistry<?> registry : List.copyOf(IForgeRegistry.ALL)) modBus.post(new RegisterEvent(registry));
            // Every value takes its default; Forge reads stored values from the config files.
            ModLoadingContext.get().configs.values().forEach(ForgeConfigSpec::load);
            modBus.post(new FMLCommonSetupEvent());
            // Fired on every run, whereas Forge fires client setup only on a client.
            modBus.post(new FMLClientSetupEvent());
            try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    // namespace, "tags", "items", the tag's path
                    String[] parts = root.resolve("data").relativize(file).toString().replace('\\', '/').split("/", 4);
                    if (parts.length < 4 || !parts[1].equals("tags") || !parts[2].equals("items")) continue;
                    Set<ResourceLocation> values = new HashSet<>();
                    // Each entry is read as a plain id string; Minecraft's tag loader also
                    // resolves #tag references, object entries and the replace flag.
                    JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("values").forEach(v -> values.add(new ResourceLocation(v.getAsString())));
                    ForgeRegistries.ITEMS.tags.put(new ResourceLocation(parts[0], parts[3].replace(".json", "")), values);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** Prints what the mod registered, one a line. */
    public static void main(String[] args) {
        start();
        for (IForgeRegistry<?> registry : IForgeRegistry.ALL)
            registry.entries.keySet().stream().filter(id -> MOD_IDS.contains(id.namespace)).forEach(id -> System.out.println(registry.name + " " + id));
        ModLoadingContext.get().configs.keySet().forEach(type -> System.out.println("config " + type));
    }
}
