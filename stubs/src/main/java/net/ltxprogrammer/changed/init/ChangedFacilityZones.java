// Stand-in for the base mod's ChangedFacilityZones.
package net.ltxprogrammer.changed.init;

import java.util.function.Supplier;

import net.ltxprogrammer.changed.world.features.structures.facility.Zone;

public class ChangedFacilityZones {
    private static final Zone GENERAL = new Zone();
    public static final Supplier<Zone> GENERAL_ZONE = () -> GENERAL;
}
