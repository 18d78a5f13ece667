// Stand-in for Minecraft's Items: air, rotten flesh (biomass) and four items the wait program reads.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");
    /**
     * Unregistered here, unlike the game, where every Items field is registered under an id.
     */
    public static final Item f_42587_ = new Item(new Item.Properties());
    public static final Item f_42417_ = new Item(new Item.Properties());
    public static final Item f_42749_ = new Item(new Item.Properties());
    public static final Item f_42416_ = new Item(new Item.Properties());

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
