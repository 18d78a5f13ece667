/*
 * Mod entry point. The constructor hands each deferred register to the mod event bus so its
 * entries are created when Forge loads registries, then registers the server config spec. Other
 * classes use MODID and modResource to name their registry entries, and LOGGER for output.
 */
package net.zenrotor.untransfur;

import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.zenrotor.untransfur.init.InitBlocks;
import net.zenrotor.untransfur.init.InitItems;
import net.zenrotor.untransfur.init.InitMSCCommands;
import net.zenrotor.untransfur.init.InitMenus;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Untransfur.MODID)
public class Untransfur {
    public static final String MODID = "untransfur";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public Untransfur() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Blocks before items: the syringe item and the block items hold their block.
        InitBlocks.BLOCKS.register(modEventBus);
        InitItems.ITEMS.register(modEventBus);
        InitBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        InitMenus.MENUS.register(modEventBus);
        InitMobEffects.MOB_EFFECTS.register(modEventBus);
        InitMSCCommands.COMMANDS.register(modEventBus);

        // Registered as a SERVER config, so its values come from the world's server;
        // ServerCfg.SPEC is already built by its static initializer when this line reads it.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerCfg.SPEC);
    }

    /**
     * Builds an id in this mod's namespace: modResource("empty") gives untransfur:empty, as
     * InitMSCCommands uses for its command ids.
     */
    public static ResourceLocation modResource(String path) {
        return new ResourceLocation(MODID, path);
    }
}
