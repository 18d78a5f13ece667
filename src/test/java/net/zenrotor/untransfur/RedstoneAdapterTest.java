/*
 * Exercises the redstone logic adapter wired to an MSC controller. In receiving mode a rising
 * redstone signal queues the program on the adapter's ROM. In emitting mode the adapter outputs a
 * signal while a program runs. Using the adapter opens its ROM menu or, when sneaking, toggles the
 * mode, and breaking it drops the ROM. Each test first calls assembleWithAdapter, or places the
 * adapter itself, then drives the shared level tick by tick and checks the controller's STATUS and
 * the adapter's POWERED and RECEIVING properties.
 */
package net.zenrotor.untransfur;

import static org.junit.jupiter.api.Assertions.*;

import net.zenrotor.untransfur.block.MSCControllerBlock;
import net.zenrotor.untransfur.block.MSCRedstoneLogicAdapterBlock;
import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.zenrotor.untransfur.block_entity.MSCRedstoneLogicAdapterBlockEntity;
import net.zenrotor.untransfur.client.menu.MSCRedstoneLogicAdapterMenu;
import net.zenrotor.untransfur.init.InitItems;
import net.zenrotor.untransfur.init.InitMSCCommands;
import net.zenrotor.untransfur.msc.ControllerStatus;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RedstoneAdapterTest extends ModTest {
    /**
     * Placed at (0.5, 5, 4.5) and used for every interaction. Under JUnit 5's default per-method
     * lifecycle, each test gets a fresh instance and so a fresh player.
     */
    private final ServerPlayer player = player(0.5D, 5, 4.5D);

    /**
     * The cast is unchecked, so it throws ClassCastException once the adapter block has been
     * removed or replaced.
     */
    private MSCRedstoneLogicAdapterBlockEntity adapter() {
        return (MSCRedstoneLogicAdapterBlockEntity) level.m_7702_(ADAPTER);
    }

    /**
     * Reads STATUS from the controller block at ORIGIN. RUNNING means a queued program is
     * executing; INACTIVE means none is.
     */
    private ControllerStatus status() {
        return level.m_8055_(ORIGIN).m_61143_(MSCControllerBlock.STATUS);
    }

    /**
     * The order matters: the MSC is built before the adapter is placed, and the controller is used
     * last. A null program stands for a ROM with nothing on it. The controller is returned so that
     * a test can feed it programs directly.
     */
    private MSCControllerBlockEntity assembleWithAdapter(boolean receiving, String program) {
        MSCControllerBlockEntity controller = buildMsc();
        adapter(receiving, program);
        use(ORIGIN, player);
        return controller;
    }

    @Test
    void receiverQueuesItsProgramOncePerRiseAndNotFromItsFront() {
        assembleWithAdapter(true, "untransfur:wait");
        // Two neighbours are powered at once, above and to the east, yet STATUS must go RUNNING
        // from a single queued program.
        level.m_46597_(ADAPTER.m_7494_(), SIGNAL.m_49966_());
        level.m_46597_(ADAPTER.m_121945_(Direction.EAST), SIGNAL.m_49966_());
        level.tick();
        assertEquals(ControllerStatus.RUNNING, status());
        // 1201 ticks outlast the 1200-tick wait asserted in the emitter test. Both sources stay
        // powered throughout, so ending INACTIVE shows that a held signal does not queue the
        // program again.
        ticks(1201);
        assertEquals(ControllerStatus.INACTIVE, status());

        level.m_7471_(ADAPTER.m_7494_(), false);
        level.m_7471_(ADAPTER.m_121945_(Direction.EAST), false);
        assertFalse(level.m_8055_(ADAPTER).m_61143_(MSCRedstoneLogicAdapterBlock.POWERED));
        // POWERED is false again, so this is a fresh rise. Power from the north neighbour alone
        // must still leave the controller idle.
        level.m_46597_(ADAPTER.m_121945_(Direction.NORTH), SIGNAL.m_49966_());
        level.tick();
        assertEquals(ControllerStatus.INACTIVE, status());
    }

    @Test
    void romWithoutAProgramQueuesNothing() {
        // The adapter gets a ROM with a null program, so a rising edge has nothing to queue.
        assembleWithAdapter(true, null);
        level.m_46597_(ADAPTER.m_7494_(), SIGNAL.m_49966_());
        level.tick();
        assertEquals(ControllerStatus.INACTIVE, status());
    }

    @Test
    void emitterGivesFullSignalFromItsFrontWhileItsProgramRuns() {
        MSCControllerBlockEntity controller = assembleWithAdapter(false, "untransfur:wait");
        // Puts a WAIT built from a one-item stack straight into the controller, bypassing the
        // adapter's ROM.
        controller.inputProgram(InitMSCCommands.WAIT.get().asInstance(new ItemStack(Items.f_42587_)));
        // A zero-count stack yields 1200 extra ticks of delay.
        assertEquals(1200, InitMSCCommands.WAIT.get().asInstance(new ItemStack(Items.f_42587_, 0)).additional_delay);
        level.tick();
        assertTrue(level.m_8055_(ADAPTER).m_61143_(MSCRedstoneLogicAdapterBlock.POWERED));
        // The signal is 15 when read on the SOUTH side and 0 on the NORTH side, so only one face
        // emits.
        assertEquals(15, level.m_277185_(ADAPTER, Direction.SOUTH));
        assertEquals(0, level.m_277185_(ADAPTER, Direction.NORTH));
        // Within 201 ticks the one-item wait has finished, and POWERED drops with it.
        ticks(201);
        assertFalse(level.m_8055_(ADAPTER).m_61143_(MSCRedstoneLogicAdapterBlock.POWERED));
    }

    @Test
    void useOpensTheRomMenuSneakUseTogglesAndBreakingDropsTheRom() {
        // Facing and sneaking must be set before placement. Sneak-placing on top of the block
        // below ADAPTER must produce a receiving adapter.
        player.yRot = 180;
        player.crouching = true;
        useOn(player, new ItemStack(item("msc_redstone_logic_adapter")), ADAPTER.m_7495_(), Direction.UP);
        assertTrue(level.m_8055_(ADAPTER).m_61143_(MSCRedstoneLogicAdapterBlock.RECEIVING));
        use(ADAPTER, player);
        assertFalse(level.m_8055_(ADAPTER).m_61143_(MSCRedstoneLogicAdapterBlock.RECEIVING));

        player.crouching = false;
        use(ADAPTER, player);
        MSCRedstoneLogicAdapterMenu menu = assertInstanceOf(MSCRedstoneLogicAdapterMenu.class, player.containerMenu);
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.ROTTEN_FLESH)));
        player.m_150109_().m_6836_(0, rom("untransfur:wait"));
        // Index 1 + 27 skips the adapter's one slot and the 27 main-inventory slots, landing on
        // the hotbar slot that holds inventory slot 0. Quick-moving it must put the ROM into the
        // adapter.
        menu.m_7648_(player, 1 + 27);
        assertTrue(adapter().m_8020_(0).m_150930_(InitItems.MSC_PROGRAM_ROM.get()));
        adapter().addProgram();

        level.m_7471_(ADAPTER, false);
        assertTrue(((ItemEntity) level.entities.get(1)).stack.m_150930_(InitItems.MSC_PROGRAM_ROM.get()));
        // Opens a screen for a new menu of the same type and renders it. With MenuScreens, this
        // throws if no screen is registered for the type. With GuiGraphics, it throws if a blitted
        // texture is missing from the classpath.
        MenuScreens.create(menu.menuType.create(2, player.m_150109_()), player.m_150109_(), null).m_88315_(new GuiGraphics(), 0, 0, 0);
    }
}
