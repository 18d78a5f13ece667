/*
 * Registers the two MSC menu types through Forge's extended factory, whose lambda builds the
 * client's copy of a menu from the window id and player inventory. The extra data buffer is
 * ignored; the slots start empty and are filled by the server's slot sync.
 */
package net.zenrotor.untransfur.init;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block_entity.AbstractMSCBusBlockEntity;
import net.zenrotor.untransfur.block_entity.MSCRedstoneLogicAdapterBlockEntity;
import net.zenrotor.untransfur.client.menu.MSCBusMenu;
import net.zenrotor.untransfur.client.menu.MSCRedstoneLogicAdapterMenu;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// The client builds its side of each menu on an empty container of the block entity's size.
public class InitMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, Untransfur.MODID);

    /**
     * The SimpleContainer size must match the server's container, or the two sides disagree on
     * slot indices; both sides read the AMOUNT_OF_SLOTS constants.
     */
    public static final RegistryObject<MenuType<MSCBusMenu>> MSC_BUS_MENU = MENUS.register("msc_bus",
            () -> IForgeMenuType.create((id, inventory, data) -> new MSCBusMenu(id, inventory, new SimpleContainer(AbstractMSCBusBlockEntity.AMOUNT_OF_SLOTS))));
    public static final RegistryObject<MenuType<MSCRedstoneLogicAdapterMenu>> MSC_REDSTONE_LOGIC_ADAPTER_MENU = MENUS.register("msc_redstone_logic_adapter",
            () -> IForgeMenuType.create((id, inventory, data) -> new MSCRedstoneLogicAdapterMenu(id, inventory, new SimpleContainer(MSCRedstoneLogicAdapterBlockEntity.AMOUNT_OF_SLOTS))));
}
