// Stand-in for the base mod's facility Zone.
package net.ltxprogrammer.changed.world.features.structures.facility;

public class Zone {
}
