// Stand-in for the base mod's FacilityRoomPiece: a room template and its optional loot table.
package net.ltxprogrammer.changed.world.features.structures.facility;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public record FacilityRoomPiece(ResourceLocation template, Optional<ResourceLocation> lootTable) {
}
