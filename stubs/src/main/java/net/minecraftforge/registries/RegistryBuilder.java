// Stand-in for Forge's RegistryBuilder; a new registry needs no options here.
package net.minecraftforge.registries;

public class RegistryBuilder<T> {
}
