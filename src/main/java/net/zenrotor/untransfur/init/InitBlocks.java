/*
 * Registers every block of the mod under its id in the mod namespace: the dropped syringe and
 * seven MSC parts, each built in its supplier when Forge fires block registration. The MSC parts
 * share one properties factory, so their values change together. InitItems and InitBlockEntities
 * read these RegistryObjects, and their values must exist before those suppliers run.
 */
package net.zenrotor.untransfur.init;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block.DroppedUntransfurSyringe;
import net.zenrotor.untransfur.block.MSCAdvancedLogicAdapterBlock;
import net.zenrotor.untransfur.block.MSCControllerBlock;
import net.zenrotor.untransfur.block.MSCInputBusBlock;
import net.zenrotor.untransfur.block.MSCInputHatchBlock;
import net.zenrotor.untransfur.block.MSCOutputBusBlock;
import net.zenrotor.untransfur.block.MSCOutputHatchBlock;
import net.zenrotor.untransfur.block.MSCRedstoneLogicAdapterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class InitBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, Untransfur.MODID);

    public static final RegistryObject<Block> DROPPED_UNTRANSFUR_SYRINGE = BLOCKS.register("dropped_untransfur_syringe",
            () -> new DroppedUntransfurSyringe(BlockBehaviour.Properties.m_284310_().m_60913_(0.0F, 0.0F).m_60955_()));
    public static final RegistryObject<Block> MSC_CONTROLLER = BLOCKS.register("msc_controller",
            () -> new MSCControllerBlock(mscProperties()));
    /**
     * MSCControllerBlockEntity.checkMultiblock needs at least one of each of these two buses and
     * the two hatches below inside its region.
     */
    public static final RegistryObject<Block> MSC_INPUT_BUS = BLOCKS.register("msc_input_bus",
            () -> new MSCInputBusBlock(mscProperties()));
    public static final RegistryObject<Block> MSC_OUTPUT_BUS = BLOCKS.register("msc_output_bus",
            () -> new MSCOutputBusBlock(mscProperties()));
    public static final RegistryObject<Block> MSC_INPUT_HATCH = BLOCKS.register("msc_input_hatch",
            () -> new MSCInputHatchBlock(mscProperties()));
    public static final RegistryObject<Block> MSC_OUTPUT_HATCH = BLOCKS.register("msc_output_hatch",
            () -> new MSCOutputHatchBlock(mscProperties()));
    public static final RegistryObject<Block> MSC_REDSTONE_LOGIC_ADAPTER = BLOCKS.register("msc_redstone_logic_adapter",
            () -> new MSCRedstoneLogicAdapterBlock(mscProperties()));
    /**
     * Registered like every other part, but it gets no block entity type in InitBlockEntities.
     */
    public static final RegistryObject<Block> MSC_ADVANCED_LOGIC_ADAPTER = BLOCKS.register("msc_advanced_logic_adapter",
            () -> new MSCAdvancedLogicAdapterBlock(mscProperties()));

    // Every MSC part is a machine casing: as hard as iron, and it doesn't hide the blocks behind it.
    private static BlockBehaviour.Properties mscProperties() {
        // Returns a fresh Properties on each call, so a change made for one part never reaches
        // another.
        return BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60955_();
    }
}
