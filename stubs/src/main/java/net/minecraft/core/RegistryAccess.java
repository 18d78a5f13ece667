// Stand-in for Minecraft's RegistryAccess: reads data-driven entries from the data on the classpath.
package net.minecraft.core;

import java.io.InputStream;
import java.io.InputStreamReader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    /** Reads data/namespace/damage_type/path.json; a type without its file is not registered. */
    public DamageType damageType(ResourceKey<DamageType> key) {
        // Read from classpath data on each call, where Minecraft looks the type up in its loaded
        // registries.
        JsonObject json = readData(key.location().namespace + "/damage_type/" + key.location().path + ".json");
        if (json == null) throw new IllegalStateException("Missing key in minecraft:damage_type: " + key.location());
        return new DamageType(json.get("message_id").getAsString());
    }

    public static JsonObject readData(String path) {
        try (InputStream in = RegistryAccess.class.getResourceAsStream("/data/" + path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
