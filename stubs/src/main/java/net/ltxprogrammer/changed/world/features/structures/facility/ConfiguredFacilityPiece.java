// Stand-in for the base mod's ConfiguredFacilityPiece: a piece with its weight, zones and biomes.
package net.ltxprogrammer.changed.world.features.structures.facility;

import java.util.Set;

import net.ltxprogrammer.changed.data.RegistryElementPredicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.Weight;
import net.minecraft.world.level.biome.Biome;

public class ConfiguredFacilityPiece {
    public final FacilityRoomPiece piece;
    public final Weight weight;
    public final Set<Zone> zones;
    public final RegistryElementPredicate<Biome> biomes;
    public ResourceLocation name;

    public ConfiguredFacilityPiece(FacilityRoomPiece piece, Weight weight, int minCount, int maxCount, Set<Zone> zones, RegistryElementPredicate<Biome> biomes) {
        this.piece = piece;
        this.weight = weight;
        this.zones = zones;
        this.biomes = biomes;
    }

    public ConfiguredFacilityPiece setName(ResourceLocation name) {
        this.name = name;
        return this;
    }
}
