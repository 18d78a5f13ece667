/*
 * Adds one extra room design to the facility structures that the Changed library generates. A
 * static listener on the mod event bus handles each piece-gathering event. Only when the event
 * asks for room pieces does it register a configured room piece into the event's builder. The room
 * uses a mod-namespaced structure template and high-tier lab loot, and it is limited to the
 * general zone while allowing every biome.
 */
package net.zenrotor.untransfur.init;

import java.util.Optional;
import java.util.Set;

import net.zenrotor.untransfur.Untransfur;
import net.ltxprogrammer.changed.data.RegistryElementPredicate;
import net.ltxprogrammer.changed.init.ChangedFacilityZones;
import net.ltxprogrammer.changed.world.features.structures.LootTables;
import net.ltxprogrammer.changed.world.features.structures.facility.ConfiguredFacilityPiece;
import net.ltxprogrammer.changed.world.features.structures.facility.FacilityPieceCollectionBuilder;
import net.ltxprogrammer.changed.world.features.structures.facility.FacilityRoomPiece;
import net.ltxprogrammer.changed.world.features.structures.facility.GatherFacilityPiecesEvent;
import net.ltxprogrammer.changed.world.features.structures.facility.Zone;
import net.ltxprogrammer.changed.world.features.structures.facility.types.RoomType;
import net.minecraft.util.random.Weight;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class InitFacilityPieces {
    @SubscribeEvent
    public static void RegisterFacilityPieces(GatherFacilityPiecesEvent event) {
        // Events for other piece types pass through untouched, so this room is never offered as
        // any other kind of piece.
        if(event.getPieceType() instanceof RoomType) {
            FacilityPieceCollectionBuilder builder = event.getBuilder();

            // Weight 13 sets how often this room is picked relative to the other registered rooms,
            // and the name reuses the template's resource path.
            builder.register(new ConfiguredFacilityPiece(new FacilityRoomPiece(
                                    Untransfur.modResource("facility/msc_room"),
                                    Optional.of(LootTables.HIGH_TIER_LAB)),
                                    Weight.m_146282_(13),
                                    0, 1,
                                    Set.of((Zone) ChangedFacilityZones.GENERAL_ZONE.get()),
                                    RegistryElementPredicate.forAll(ForgeRegistries.BIOMES)
                            ).setName(Untransfur.modResource("facility/msc_room"))
            );
        }
    }
}
