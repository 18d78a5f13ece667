/*
 * Registers the mod's items: the syringe, the program ROM, and a plain BlockItem for each MSC
 * block (the dropped syringe block gets none). The block items are added in a static block, which
 * runs when the class loads, before the Untransfur constructor attaches ITEMS to the bus.
 */
package net.zenrotor.untransfur.init;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.item.UntransfurSyringeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class InitItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Untransfur.MODID);

    public static final RegistryObject<Item> UNTRANSFUR_SYRINGE = ITEMS.register("untransfur_syringe",
            () -> new UntransfurSyringeItem(new Item.Properties().m_41487_(16)));
    // The program a redstone logic adapter runs is read from the ROM's "program" tag.
    public static final RegistryObject<Item> MSC_PROGRAM_ROM = ITEMS.register("msc_program_rom",
            () -> new Item(new Item.Properties().m_41487_(1)));

    static {
        blockItem("msc_controller", InitBlocks.MSC_CONTROLLER);
        blockItem("msc_input_bus", InitBlocks.MSC_INPUT_BUS);
        blockItem("msc_output_bus", InitBlocks.MSC_OUTPUT_BUS);
        blockItem("msc_input_hatch", InitBlocks.MSC_INPUT_HATCH);
        blockItem("msc_output_hatch", InitBlocks.MSC_OUTPUT_HATCH);
        blockItem("msc_redstone_logic_adapter", InitBlocks.MSC_REDSTONE_LOGIC_ADAPTER);
        blockItem("msc_advanced_logic_adapter", InitBlocks.MSC_ADVANCED_LOGIC_ADAPTER);
    }

    /**
     * Registers under the block's own id and resolves the block only inside the supplier, so the
     * block must be registered by the time items are built. The RegistryObject isn't kept, so
     * other code reaches these items through their block.
     */
    private static void blockItem(String name, RegistryObject<Block> block) {
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
