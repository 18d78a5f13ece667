/*
 * Client-only setup on the mod bus. When client setup fires, each menu type from InitMenus is
 * paired with the screen that draws it, so opening a bus or adapter menu shows the matching
 * screen.
 */
package net.zenrotor.untransfur.client;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.client.screen.MSCBusScreen;
import net.zenrotor.untransfur.client.screen.MSCRedstoneLogicAdapterScreen;
import net.zenrotor.untransfur.init.InitMenus;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Untransfur.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Menu types are read with get() here, after registration has finished.
        MenuScreens.m_96206_(InitMenus.MSC_BUS_MENU.get(), MSCBusScreen::new);
        MenuScreens.m_96206_(InitMenus.MSC_REDSTONE_LOGIC_ADAPTER_MENU.get(), MSCRedstoneLogicAdapterScreen::new);
    }
}
