// Stand-in for the base mod's room piece type.
package net.ltxprogrammer.changed.world.features.structures.facility.types;

public class RoomType {
}
