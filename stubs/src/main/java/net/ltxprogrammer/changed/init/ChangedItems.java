// Stand-in for the base mod's ChangedItems: the empty syringe, registered as changed:syringe.
package net.ltxprogrammer.changed.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChangedItems {
    static {
        ForgeRegistries.ITEMS.register(new ResourceLocation("changed", "syringe"), new Item(new Item.Properties()));
    }

    public static final RegistryObject<Item> SYRINGE = RegistryObject.create(new ResourceLocation("changed", "syringe"), ForgeRegistries.ITEMS);
}
