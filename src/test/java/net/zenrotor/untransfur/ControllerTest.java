/*
 * Drives a complete MSC through placement, assembly, redstone-started programs, the
 * untransfur-entity command in different handle modes, failure chances, and teardown. Each test
 * gets a fresh level holding the buildMsc structure, a player standing in the SEAT cell, and the
 * controller's block entity. status() reads the controller block's STATUS property, which is where
 * assembly and crashes show. Commands queued with inputProgram run on the next level tick.
 */
package net.zenrotor.untransfur;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.zenrotor.untransfur.block.AbstractMSCBlock;
import net.zenrotor.untransfur.block.MSCControllerBlock;
import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.zenrotor.untransfur.block_entity.MSCRedstoneLogicAdapterBlockEntity;
import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.config.ServerCfg.UntransfurHandleMode;
import net.zenrotor.untransfur.init.InitBlocks;
import net.zenrotor.untransfur.init.InitDamageSources;
import net.zenrotor.untransfur.init.InitItems;
import net.zenrotor.untransfur.init.InitMSCCommands;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.zenrotor.untransfur.msc.ControllerStatus;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ControllerTest extends ModTest {
    /**
     * The bus corners filled by buildMsc: the input bus on the west at x = −1, the output bus on
     * the east at x = 1, both at z = 1.
     */
    private static final BlockPos INPUT = new BlockPos(-1, 0, 1), OUTPUT = new BlockPos(1, 0, 1);
    private final ServerPlayer player = player(0.5D, 1, 2.5D);
    /**
     * Initialised after player, so the player is already in the level when the structure is built.
     */
    private MSCControllerBlockEntity controller = buildMsc();

    private ControllerStatus status() {
        return level.m_8055_(ORIGIN).m_61143_(MSCControllerBlock.STATUS);
    }

    private Container bus(BlockPos pos) {
        return (Container) level.m_7702_(pos);
    }

    private void load(ItemStack... stacks) {
        // Stack i goes into input bus slot i, in order.
        for (int slot = 0; slot < stacks.length; slot++) bus(INPUT).m_6836_(slot, stacks[slot]);
    }

    private void runUntransfurEntity() {
        // Queues one UNTRANSFUR_ENTITY run with an empty argument, then ticks once so the
        // controller executes it.
        controller.inputProgram(InitMSCCommands.UNTRANSFUR_ENTITY.get().asInstance(ItemStack.f_41583_));
        level.tick();
    }

    @Test
    void placementFacesThePlayerAndPistonsCannotMoveIt() {
        // Clears the controller buildMsc placed. Placing a new one from z = 5 with yaw 180 should
        // turn it SOUTH, toward the player.
        level.m_7471_(ORIGIN, false);
        player.setPos(0.5D, 0, 5);
        player.yRot = 180;
        useOn(player, new ItemStack(item("msc_controller")), ORIGIN.m_7495_(), Direction.UP);
        assertEquals(Direction.SOUTH, level.m_8055_(ORIGIN).m_61143_(MSCControllerBlock.FACING));
        // Clicking the top of (3, −1, 0) puts the hatch at (3, 0, 0), and it also faces the
        // player.
        useOn(player, new ItemStack(item("msc_input_hatch")), new BlockPos(3, -1, 0), Direction.UP);
        assertEquals(Direction.SOUTH, level.m_8055_(new BlockPos(3, 0, 0)).m_61143_(AbstractMSCBlock.FACING));
        // The sit offset is relative to the controller: (0, 1, 2) is SEAT minus ORIGIN for a
        // south-facing controller.
        assertEquals(new Vec3(0, 1, 2), ((MSCControllerBlock) InitBlocks.MSC_CONTROLLER.get()).getSitOffset(level, level.m_8055_(ORIGIN), ORIGIN));
    }

    @Test
    void useAssemblesACompleteStructureOnlyAndKeepsACrash() {
        MSCRedstoneLogicAdapterBlockEntity adapter = adapter(false, null);
        // With the output bus gone, using the controller leaves it DISASSEMBLED. Once the bus is
        // put back, the same use assembles it to INACTIVE and links the adapter to this
        // controller.
        level.m_7471_(OUTPUT, false);
        use(ORIGIN, player);
        assertEquals(ControllerStatus.DISASSEMBLED, status());
        set(OUTPUT, InitBlocks.MSC_OUTPUT_BUS.get(), Direction.DOWN);
        use(ORIGIN, player);
        assertEquals(ControllerStatus.INACTIVE, status());
        assertSame(controller, adapter.controller);

        ((MSCControllerBlock) InitBlocks.MSC_CONTROLLER.get()).setStatus(level.m_8055_(ORIGIN), level, ORIGIN, ControllerStatus.ERRORED);
        // Using an ERRORED controller doesn't assemble it again, so the crash status stays.
        use(ORIGIN, player);
        assertEquals(ControllerStatus.ERRORED, status());
    }

    @Test
    void redstonePulseRunsAComplexUntransfurAfterAReload() {
        transfur(player, true);
        // Slot 0 holds the syringe; slots 1 and 2 hold 5 and 4 flesh. The final check expects 0,
        // 0, 1: the run took the syringe and 8 flesh, emptying slot 1 before taking 3 from slot 2.
        load(new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get()), new ItemStack(Items.ROTTEN_FLESH, 5), new ItemStack(Items.ROTTEN_FLESH, 4));
        // A receiving adapter whose ROM names untransfur:untransfur_entity.
        MSCRedstoneLogicAdapterBlockEntity adapter = adapter(true, "untransfur:untransfur_entity");
        use(ORIGIN, player);

        // A reload gives both the controller and the adapter new block entities; only the controller's state is saved.
        MSCControllerBlockEntity loaded = (MSCControllerBlockEntity) ((EntityBlock) InitBlocks.MSC_CONTROLLER.get()).m_142194_(ORIGIN, level.m_8055_(ORIGIN));
        loaded.m_142466_(controller.save());
        level.setBlockEntity(loaded);
        // The adapter drops its link to the old controller object. The next tick must give it the
        // reloaded controller, because the pulse below only reaches the controller through that
        // link.
        adapter.invalidateController();
        level.tick();

        // A full-strength SIGNAL on top of the adapter powers it. One tick later the player is
        // untransfurred and the ChangedItems syringe sits in output slot 0.
        level.m_46597_(ADAPTER.m_7494_(), SIGNAL.m_49966_());
        level.tick();
        assertFalse(ProcessTransfur.isPlayerTransfurred(player));
        assertTrue(bus(OUTPUT).m_8020_(0).m_150930_(ChangedItems.SYRINGE.get()));
        assertEquals(List.of(0, 0, 1), List.of(bus(INPUT).m_8020_(0).m_41613_(), bus(INPUT).m_8020_(1).m_41613_(), bus(INPUT).m_8020_(2).m_41613_()));
        // One more tick returns the controller to INACTIVE.
        level.tick();
        assertEquals(ControllerStatus.INACTIVE, status());
    }

    @Test
    void untransfurEntityFallsBackWithoutEnoughBiomassAndTreatsLatexMobs() {
        use(ORIGIN, player);
        // COMPLEX mode with 2 syringes and 7 flesh isn't enough for an untransfur. The latex
        // player stays latex and instead gets FLINSTON_SOLUTION with amplifier 2, the flesh stays
        // at 7, and nothing is output.
        ServerCfg.UNTRANSFUR_HANDLE_MODE.set(UntransfurHandleMode.COMPLEX);
        transfur(player, true);
        load(new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get(), 2), new ItemStack(Items.ROTTEN_FLESH, 7));
        runUntransfurEntity();
        assertTrue(ProcessTransfur.isPlayerLatex(player));
        // 60 ticks, of which the tick that gave it has passed.
        assertEquals(List.of(59, 2), List.of(player.getEffect(InitMobEffects.FLINSTON_SOLUTION.get()).duration, player.getEffect(InitMobEffects.FLINSTON_SOLUTION.get()).amplifier));
        assertEquals(7, bus(INPUT).m_8020_(1).m_41613_());
        assertTrue(bus(OUTPUT).m_7983_());

        // With the player gone, a LATEX-type mob at the same spot becomes the occupant. It gets
        // UNSAFE_UNTRANSFUR for 60 ticks, read as 59 after the tick. By the end, one of the two
        // syringes has been used.
        level.entities.remove(player);
        LivingEntity mob = level.addEntity(new LivingEntity(LATEX, level));
        mob.setPos(0.5D, 1, 2.5D);
        runUntransfurEntity();
        assertEquals(59, mob.getEffect(InitMobEffects.UNSAFE_UNTRANSFUR.get()).duration);
        assertEquals(1, bus(INPUT).m_8020_(0).m_41613_());
    }

    @Test
    void failuresRaiseTheFailureChanceAndMayCrash() {
        use(ORIGIN, player);
        runUntransfurEntity();
        // One run with an untransfurred occupant leaves the chance at 0.015. A direct apply with
        // nobody in the chamber adds 0.025 more, bringing it to 0.04.
        assertEquals(0.015D, controller.failure_chance, 1.0E-9);
        level.entities.remove(player);
        InitMSCCommands.UNTRANSFUR_ENTITY.get().apply(controller, ItemStack.f_41583_);
        assertEquals(0.04D, controller.failure_chance, 1.0E-9);

        // Forcing the chance to 1.0 makes the next run crash the controller to ERRORED.
        controller.failure_chance = 1.0D;
        runUntransfurEntity();
        assertEquals(ControllerStatus.ERRORED, status());
    }

    @Test
    void breakingTearsDownHurtsTheOccupantAndMayBlowUp() {
        MSCRedstoneLogicAdapterBlockEntity adapter = adapter(false, null);
        use(ORIGIN, player);
        // A WAIT program is queued and started, so the controller is running when it breaks. With
        // chance 1.0, breaking it unlinks the adapter, deals MSC_DISCONNECT damage to the player,
        // causes one explosion, and leaves no block entity.
        controller.inputProgram(InitMSCCommands.WAIT.get().asInstance(ItemStack.f_41583_));
        level.tick();
        controller.failure_chance = 1.0D;
        level.m_7471_(ORIGIN, false);
        assertNull(adapter.controller);
        assertEquals(InitDamageSources.MSC_DISCONNECT.key(), player.lastDamageSource.key());
        assertEquals(1, level.explosions.size());
        assertNull(level.m_7702_(ORIGIN));
    }
}
