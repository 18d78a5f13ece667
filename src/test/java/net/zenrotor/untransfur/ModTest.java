/*
 * Base class for the mod's tests. A static block starts the mod once, each test instance gets a
 * new Level, and a @BeforeEach reloads ServerCfg.SPEC so config values set by one test don't carry
 * into the next. The helpers place blocks and entities, transfur players, tick the level, and call
 * item use and block use as the game would. buildMsc lays out the complete structure around ORIGIN
 * that ControllerTest starts from.
 */
package net.zenrotor.untransfur;

import java.util.function.Consumer;

import net.zenrotor.untransfur.block.AbstractMSCBlock;
import net.zenrotor.untransfur.block.MSCControllerBlock;
import net.zenrotor.untransfur.block.MSCRedstoneLogicAdapterBlock;
import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.zenrotor.untransfur.block_entity.MSCRedstoneLogicAdapterBlockEntity;
import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.init.InitBlocks;
import net.zenrotor.untransfur.init.InitItems;
import net.ltxprogrammer.changed.entity.variant.TransfurVariantInstance;
import net.ltxprogrammer.changed.init.ChangedTags;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;

/**
 * The mod started once through the stand-in launcher, the server config at its defaults, and a fresh level.
 */
public abstract class ModTest {
    /**
     * Both entity types are 0.6 by 1.8. LATEX carries ChangedTags.EntityTypes.LATEX and HUMAN
     * carries no tag, which is how the tests tell latex mobs and transfurs apart.
     */
    protected static final EntityType<LivingEntity> LATEX = new EntityType<>(0.6F, 1.8F, ChangedTags.EntityTypes.LATEX);
    protected static final EntityType<LivingEntity> HUMAN = new EntityType<>(0.6F, 1.8F);
    /**
     * A plain block used for floors and chamber walls.
     */
    protected static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
    // Gives full strength toward every side, like a block of redstone.
    protected static final Block SIGNAL = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return 15;
        }
    };
    /**
     * SEAT is the lower chamber cell that buildMsc fills with water. ADAPTER lies three blocks
     * above the chamber's top cell.
     */
    protected static final BlockPos ORIGIN = new BlockPos(0, 0, 0), SEAT = new BlockPos(0, 1, 2), ADAPTER = new BlockPos(0, 5, 2);
    /**
     * A new level is created for each test instance, so no world state carries over between tests.
     */
    protected final Level level = new Level(false);

    static {
        // Static, so the mod starts a single time however many test classes extend this one.
        StandInLauncher.start();
    }

    @BeforeEach
    void loadDefaults() {
        ServerCfg.SPEC.load();
    }

    protected ServerPlayer player(double x, double y, double z) {
        // The player is added to the entity list at once, so in a test that adds nothing before
        // it, the player is entity 0.
        ServerPlayer player = level.addEntity(new ServerPlayer(level));
        player.setPos(x, y, z);
        return player;
    }

    protected static void transfur(Player player, boolean latex) {
        // With latex false, the player is still transfurred, but into a HUMAN-type form.
        ProcessTransfur.setPlayerTransfurVariant(player, new TransfurVariantInstance(new LivingEntity(latex ? LATEX : HUMAN, player.m_9236_())));
    }

    protected void ticks(int count) {
        for (int i = 0; i < count; i++) level.tick();
    }

    protected static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(Untransfur.modResource(name));
    }

    protected static InteractionResult useOn(Player player, ItemStack stack, BlockPos clicked, Direction face) {
        // UseOnContext takes its stack from the player's hand, so the stack must be in the hand
        // before the call.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(clicked, face)));
    }

    protected InteractionResult use(BlockPos pos, Player player) {
        BlockState state = level.m_8055_(pos);
        // The hit result passed is null, so only blocks whose use doesn't read it work here.
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    protected BlockState set(BlockPos pos, Block block, Direction facing) {
        // Only for blocks whose state has AbstractMSCBlock.FACING.
        BlockState state = block.m_49966_().m_61124_(AbstractMSCBlock.FACING, facing);
        level.m_46597_(pos, state);
        return state;
    }

    protected static ItemStack rom(String program) {
        ItemStack rom = new ItemStack(InitItems.MSC_PROGRAM_ROM.get());
        // A null program leaves the ROM without a program tag.
        if (program != null) rom.m_41784_().putString("program", program);
        return rom;
    }

    /** A redstone logic adapter facing north at ADAPTER, holding a ROM of the program. */
    protected MSCRedstoneLogicAdapterBlockEntity adapter(boolean receiving, String program) {
        // RECEIVING comes from the argument and POWERED starts false. ControllerTest powers the
        // adapter later by putting SIGNAL above it.
        level.m_46597_(ADAPTER, InitBlocks.MSC_REDSTONE_LOGIC_ADAPTER.get().m_49966_().m_61124_(MSCRedstoneLogicAdapterBlock.FACING, Direction.NORTH)
                .m_61124_(MSCRedstoneLogicAdapterBlock.RECEIVING, receiving).m_61124_(MSCRedstoneLogicAdapterBlock.POWERED, false));
        MSCRedstoneLogicAdapterBlockEntity adapter = (MSCRedstoneLogicAdapterBlockEntity) level.m_7702_(ADAPTER);
        adapter.m_6836_(0, rom(program));
        return adapter;
    }

    /** Runs the action with every untransfur event cancelled. */
    protected static void cancellingUntransfurs(Runnable action) {
        // The listener is registered only for the action's duration. The finally removes it even
        // if the action throws, so later code sees events that aren't cancelled.
        Consumer<TransfurEvents.UntransfurPlayerEvent> cancel = event -> event.setCanceled(true);
        MinecraftForge.EVENT_BUS.addListener(TransfurEvents.UntransfurPlayerEvent.class, cancel);
        try {
            action.run();
        } finally {
            MinecraftForge.EVENT_BUS.unregister(cancel);
        }
    }

    /**
     * A complete MSC with its controller at the origin facing south: buses and hatches at the bottom corners of
     * the region, the chamber (the seat and the cell above) walled with stone and filled with water.
     */
    protected MSCControllerBlockEntity buildMsc() {
        // The controller sits at ORIGIN facing SOUTH. Buses at z = 1 and hatches at z = 3, on x =
        // −1 and x = 1, form the four bottom corners around the chamber.
        level.m_46597_(ORIGIN, InitBlocks.MSC_CONTROLLER.get().m_49966_().m_61124_(MSCControllerBlock.FACING, Direction.SOUTH));
        set(new BlockPos(-1, 0, 1), InitBlocks.MSC_INPUT_BUS.get(), Direction.UP);
        set(new BlockPos(1, 0, 1), InitBlocks.MSC_OUTPUT_BUS.get(), Direction.DOWN);
        set(new BlockPos(-1, 0, 3), InitBlocks.MSC_INPUT_HATCH.get(), Direction.UP);
        set(new BlockPos(1, 0, 3), InitBlocks.MSC_OUTPUT_HATCH.get(), Direction.UP);
        // SEAT and the cell above it are each walled with stone on four sides and filled with
        // water. Stone under SEAT and above the top cell closes the chamber.
        for (BlockPos cell : new BlockPos[]{SEAT, SEAT.m_7494_()}) {
            for (Direction side : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST})
                level.m_46597_(cell.m_121945_(side), STONE.m_49966_());
            level.m_46597_(cell, Blocks.WATER.m_49966_());
        }
        level.m_46597_(SEAT.m_7495_(), STONE.m_49966_());
        level.m_46597_(SEAT.m_7494_().m_7494_(), STONE.m_49966_());
        return (MSCControllerBlockEntity) level.m_7702_(ORIGIN);
    }
}
