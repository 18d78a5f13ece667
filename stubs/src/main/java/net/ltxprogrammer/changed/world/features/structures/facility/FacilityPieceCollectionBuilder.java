// Stand-in for the base mod's FacilityPieceCollectionBuilder: keeps what is registered.
package net.ltxprogrammer.changed.world.features.structures.facility;

import java.util.ArrayList;
import java.util.List;

public class FacilityPieceCollectionBuilder {
    public final List<ConfiguredFacilityPiece> pieces = new ArrayList<>();

    public FacilityPieceCollectionBuilder register(ConfiguredFacilityPiece piece) {
        pieces.add(piece);
        return this;
    }
}
