// Stand-in for the base mod's GatherFacilityPiecesEvent, posted on the mod bus once for each piece type.
package net.ltxprogrammer.changed.world.features.structures.facility;

import net.minecraftforge.eventbus.api.Event;

public class GatherFacilityPiecesEvent extends Event {
    private final Object pieceType;
    private final FacilityPieceCollectionBuilder builder;

    public GatherFacilityPiecesEvent(Object pieceType, FacilityPieceCollectionBuilder builder) {
        this.pieceType = pieceType;
        this.builder = builder;
    }

    public Object getPieceType() {
        return pieceType;
    }

    public FacilityPieceCollectionBuilder getBuilder() {
        return builder;
    }
}
