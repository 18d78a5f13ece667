/*
 * Registers a block entity type for each MSC block that keeps state: the controller, both buses
 * and the redstone logic adapter. Each type is built lazily inside its supplier, after InitBlocks'
 * entries exist, and binds its constructor to exactly one block.
 */
package net.zenrotor.untransfur.init;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.zenrotor.untransfur.block_entity.MSCInputBusBlockEntity;
import net.zenrotor.untransfur.block_entity.MSCOutputBusBlockEntity;
import net.zenrotor.untransfur.block_entity.MSCRedstoneLogicAdapterBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class InitBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Untransfur.MODID);

    /**
     * InitBlocks.MSC_CONTROLLER.get() runs only when the type is built, so the block must already
     * be registered; only that block may hold this entity.
     */
    public static final RegistryObject<BlockEntityType<MSCControllerBlockEntity>> MSC_CONTROLLER_BLOCK_ENTITY = BLOCK_ENTITIES.register("msc_controller",
            () -> BlockEntityType.Builder.m_155273_(MSCControllerBlockEntity::new, InitBlocks.MSC_CONTROLLER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MSCInputBusBlockEntity>> MSC_INPUT_BUS_BLOCK_ENTITY = BLOCK_ENTITIES.register("msc_input_bus",
            () -> BlockEntityType.Builder.m_155273_(MSCInputBusBlockEntity::new, InitBlocks.MSC_INPUT_BUS.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MSCOutputBusBlockEntity>> MSC_OUTPUT_BUS_BLOCK_ENTITY = BLOCK_ENTITIES.register("msc_output_bus",
            () -> BlockEntityType.Builder.m_155273_(MSCOutputBusBlockEntity::new, InitBlocks.MSC_OUTPUT_BUS.get()).m_58966_(null));
    /**
     * Blocks in InitBlocks with no entry here, such as the hatches, the syringe and the advanced
     * adapter, carry none of these four types.
     */
    public static final RegistryObject<BlockEntityType<MSCRedstoneLogicAdapterBlockEntity>> MSC_REDSTONE_LOGIC_ADAPTER_BE = BLOCK_ENTITIES.register("msc_redstone_logic_adapter",
            () -> BlockEntityType.Builder.m_155273_(MSCRedstoneLogicAdapterBlockEntity::new, InitBlocks.MSC_REDSTONE_LOGIC_ADAPTER.get()).m_58966_(null));
}
