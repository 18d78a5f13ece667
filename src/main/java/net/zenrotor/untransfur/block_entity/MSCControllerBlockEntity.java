/*
 * Runs the MSC multiblock from its controller. checkMultiblock scans the region for the required
 * parts and links the augments found there, and serverTick takes queued commands one at a time,
 * tests and applies them, and ticks every augment each tick. Commands reach the queue through
 * inputProgram and act on the controller through the chamber queries, the bus item helpers and the
 * failure hooks. Status changes go to the controller block's STATUS property, which isCrashed
 * reads back to halt ticking.
 */
package net.zenrotor.untransfur.block_entity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.zenrotor.untransfur.block.MSCControllerBlock;
import net.zenrotor.untransfur.event.UntransfurPlayerByComplexMSC;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.zenrotor.untransfur.init.InitBlocks;
import net.zenrotor.untransfur.init.InitDamageSources;
import net.zenrotor.untransfur.msc.ControllerStatus;
import net.zenrotor.untransfur.msc.IMSCAugment;
import net.zenrotor.untransfur.msc.MSCCommandInstance;
import net.zenrotor.untransfur.util.BlockUtilities;
import net.zenrotor.untransfur.util.ContainerWithIndex;
import net.ltxprogrammer.changed.init.ChangedTags;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

/**
 * Brain of the MSC. The structure is the 3 by 7 by 3 region in front of the controller; its chamber is the
 * seat cell and the cell above it. Queued programs run one at a time on the server.
 */
public class MSCControllerBlockEntity extends BlockEntity {
    /**
     * Chance used by checkForBlowUp: a random draw below it counts as a failure. isStabilized
     * holds only while it stays under 1.0. Saved with the block.
     */
    public double failure_chance = 0;
    /**
     * Gates serverTick. Set by checkMultiblock, cleared by invalidateMultiblock, and saved, so a
     * loaded controller resumes ticking without rescanning.
     */
    public boolean multiblock_valid = false;
    /**
     * The program being run, kept across ticks while its apply returns true; null means the next
     * tick polls the queue.
     */
    @Nullable
    public MSCCommandInstance current_command = null;
    /**
     * Programs waiting in arrival order; cleared when the structure is invalidated or a failed
     * test trips the failure check.
     */
    private final Queue<MSCCommandInstance> queue = new ArrayDeque<>();
    // Augments are linked again on the first tick after loading, as the links are not saved.
    private boolean augments_linked = false;

    public MSCControllerBlockEntity(BlockPos pos, BlockState state) {
        super(InitBlockEntities.MSC_CONTROLLER_BLOCK_ENTITY.get(), pos, state);
    }

    // Away from the controller into the region, along FACING.
    private Direction front() {
        return this.m_58900_().m_61143_(MSCControllerBlock.FACING).m_122424_();
    }

    /**
     * Lists all 63 cells: x from -1 to 1 across, y from 0 to 6 up, z from -3 to -1 away, turned by
     * BlockUtilities to face front(). It is rebuilt on every call, so each scan reads the world
     * again.
     */
    private List<BlockPos> getRegion() {
        List<BlockPos> region = new ArrayList<>();
        for (int x = -1; x <= 1; x++)
            for (int y = 0; y <= 6; y++)
                for (int z = -3; z <= -1; z++)
                    region.add(BlockUtilities.TransformHorizontalDirectionInt(this.m_58899_(), front(), x, y, z));
        return region;
    }

    /**
     * Collects the block entities in the region that implement IMSCAugment, in region order;
     * serverTick calls it every tick, and linking and invalidating call it too.
     */
    private List<IMSCAugment> getAugments() {
        List<IMSCAugment> augments = new ArrayList<>();
        for (BlockPos pos : getRegion())
            if (this.m_58904_().m_7702_(pos) instanceof IMSCAugment augment) augments.add(augment);
        return augments;
    }

    /**
     * Hands this controller to each augment and records that the links exist, so serverTick
     * doesn't repeat it.
     */
    private void linkAugments() {
        getAugments().forEach(augment -> augment.addController(this));
        augments_linked = true;
    }

    /**
     * The middle column of the region, one cell above its floor: offset 0 across, 1 up and 2 along
     * front().
     */
    private BlockPos getSeat() {
        return BlockUtilities.TransformHorizontalDirectionInt(this.m_58899_(), front(), 0, 1, -2);
    }

    /**
     * Writes only when the block here is still an MSCControllerBlock and its STATUS differs, so
     * the per-tick calls from serverTick cause no repeated block updates.
     */
    private void setStatus(ControllerStatus status) {
        BlockState state = this.m_58904_().m_8055_(this.m_58899_());
        if (state.m_60734_() instanceof MSCControllerBlock block && state.m_61143_(MSCControllerBlock.STATUS) != status)
            block.setStatus(state, this.m_58904_(), this.m_58899_(), status);
    }

    /**
     * The structure is complete with at least one input bus, output bus, input hatch and output hatch in the
     * region. Complete, the augments there are linked; incomplete, the structure is torn down.
     */
    public boolean checkMultiblock(@Nullable Player player) {
        // Reads every state in the region once. Each of the four parts then only needs to appear
        // somewhere, so extra buses or hatches are allowed and their positions don't matter.
        List<BlockState> states = getRegion().stream().map(this.m_58904_()::m_8055_).toList();
        multiblock_valid = Stream.of(InitBlocks.MSC_INPUT_BUS, InitBlocks.MSC_OUTPUT_BUS, InitBlocks.MSC_INPUT_HATCH, InitBlocks.MSC_OUTPUT_HATCH)
                .allMatch(part -> states.stream().anyMatch(state -> state.m_60713_(part.get())));
        if (multiblock_valid) {
            linkAugments();
        } else {
            // Torn down without damage: augment links, queue and running program are dropped
            // before the controller shows DISASSEMBLED.
            invalidateMultiblock(false);
            setStatus(ControllerStatus.DISASSEMBLED);
        }
        // Runs on both outcomes, so the new flag is marked for saving and sent either way.
        markUpdated();
        return multiblock_valid;
    }

    // With disconnect, an entity in the chamber of a running program takes damage.
    public void invalidateMultiblock(boolean disconnect) {
        // Unlinks the augments now in the region; an augment already moved out of it is not
        // reached here.
        getAugments().forEach(IMSCAugment::invalidateController);
        augments_linked = false;
        multiblock_valid = false;
        // 4 damage from the MSC disconnect source, only while a program is mid-run. The entity is
        // found before current_command is cleared below.
        if (disconnect && current_command != null)
            getChamberedEntity().ifPresent(entity -> entity.m_6469_(InitDamageSources.MSC_DISCONNECT.source(this.m_58904_().m_9598_()), 4.0F));
        queue.clear();
        current_command = null;
        markUpdated();
    }

    /**
     * Takes no check of validity or size. Programs queued while the structure is invalid stay
     * queued and run once it is valid, unless an invalidate clears them first.
     */
    public void inputProgram(MSCCommandInstance instance) {
        queue.add(instance);
    }

    /**
     * Order per tick: stop when invalid or crashed, relink after a load, take the next program if
     * none is running, run the current one once its delay is spent, then tick the augments.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, MSCControllerBlockEntity bentity) {
        // A crashed controller stops here, so neither programs nor augments tick while its STATUS
        // stays ERRORED.
        if (!bentity.multiblock_valid || bentity.isCrashed()) return;
        if (!bentity.augments_linked) bentity.linkAugments();
        if (bentity.current_command == null) {
            // poll gives null on an empty queue, which shows INACTIVE.
            bentity.current_command = bentity.queue.poll();
            bentity.setStatus(bentity.current_command == null ? ControllerStatus.INACTIVE : ControllerStatus.RUNNING);
        }
        MSCCommandInstance instance = bentity.current_command;
        // Post-decrement: the delay is compared before it drops. With a delay of 2, ticks compare
        // 2, 1, then 0, so the program first runs on the third tick; the counter keeps falling
        // below zero while it repeats.
        if (instance != null && instance.additional_delay-- <= 0) {
            // test decides whether the program may run now. apply returning true keeps it as
            // current_command for another tick, and false finishes it.
            if (instance.command.test(bentity)) {
                if (!instance.command.apply(bentity, instance.argument)) bentity.current_command = null;
            } else {
                // A failed test always drops the program. Only if the random check also trips is
                // the rest of the queue discarded and the controller set ERRORED, which stops
                // later ticks through isCrashed.
                bentity.current_command = null;
                if (bentity.checkForBlowUp()) {
                    bentity.queue.clear();
                    bentity.setStatus(ControllerStatus.ERRORED);
                }
            }
        }
        // Augments tick on every valid tick, even when no program runs.
        bentity.getAugments().forEach(IMSCAugment::msc_tick);
    }

    // Open when a cell beside, above or below the chamber is air.
    public boolean isOpen() {
        BlockPos seat = getSeat();
        // The walls are the cell under the seat, the cell above the upper chamber cell, and the
        // four horizontal neighbours of both chamber cells: 10 cells in all.
        List<BlockPos> walls = new ArrayList<>(List.of(seat.m_7495_(), seat.m_7494_().m_7494_()));
        for (BlockPos cell : List.of(seat, seat.m_7494_()))
            for (Direction direction : List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST))
                walls.add(cell.m_121945_(direction));
        return walls.stream().anyMatch(cell -> this.m_58904_().m_8055_(cell).m_60795_());
    }

    /**
     * True only when both the seat and the cell above it contain Fluids.f_76193_, tested on each
     * cell's fluid state rather than on its block.
     */
    public boolean isFilled() {
        return this.m_58904_().m_8055_(getSeat()).m_60819_().m_192917_(Fluids.f_76193_)
                && this.m_58904_().m_8055_(getSeat().m_7494_()).m_60819_().m_192917_(Fluids.f_76193_);
    }

    /**
     * 0.99 counts as stable and 1.0 does not.
     */
    public boolean isStabilized() {
        return failure_chance < 1.0D;
    }

    /**
     * Searches the box from MSCControllerBlock.getDetectionSize. With several entities inside, the
     * query's order decides which one is first.
     */
    public Optional<LivingEntity> getChamberedEntity() {
        return this.m_58904_().m_45976_(LivingEntity.class, MSCControllerBlock.getDetectionSize(this.m_58900_(), this.m_58899_())).stream().findFirst();
    }

    /**
     * The chambered entity when it is latex: a player with a latex variant, or an entity of a latex type.
     */
    public Optional<LivingEntity> getChamberedLatex() {
        return getChamberedEntity().filter(entity -> entity instanceof Player player
                ? ProcessTransfur.isPlayerLatex(player)
                : entity.m_6095_().m_204039_(ChangedTags.EntityTypes.LATEX));
    }

    /**
     * Bus block entities of the chosen kind in the region that expose an item handler, in region
     * order; a bus without one is skipped.
     */
    private List<IItemHandler> getHandlers(boolean from_inputs) {
        List<IItemHandler> handlers = new ArrayList<>();
        for (BlockPos pos : getRegion()) {
            BlockEntity bus = this.m_58904_().m_7702_(pos);
            if (from_inputs ? bus instanceof MSCInputBusBlockEntity : bus instanceof MSCOutputBusBlockEntity)
                bus.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().ifPresent(handlers::add);
        }
        return handlers;
    }

    /**
     * For each input bus (output bus when from_inputs is false) holding matching stacks, its handler and
     * those slots.
     */
    public List<ContainerWithIndex> findItems(Predicate<ItemStack> predicate, boolean from_inputs) {
        List<ContainerWithIndex> found = new ArrayList<>();
        for (IItemHandler handler : getHandlers(from_inputs)) {
            // Keeps the numbers of non-empty slots that pass the predicate, so the predicate never
            // sees an empty stack. A bus with matches in slots 0 and 3 is added with [0, 3].
            List<Integer> slots = IntStream.range(0, handler.getSlots()).filter(slot -> !handler.getStackInSlot(slot).m_41619_() && predicate.test(handler.getStackInSlot(slot))).boxed().toList();
            if (!slots.isEmpty()) found.add(new ContainerWithIndex(handler, slots));
        }
        return found;
    }

    /**
     * Puts the whole stack into one output bus, unless simulated; false, and nothing moved, when none has room for it.
     */
    public boolean setIntoOutput(ItemStack stack, boolean simulate) {
        // Each handler is first tried as a simulation, and only the first that takes the whole
        // stack gets the real insert, so a stack is never split across buses.
        for (IItemHandler handler : getHandlers(false)) {
            if (insert(handler, stack, true).m_41619_()) {
                if (!simulate) insert(handler, stack, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Offers what is left of the stack to each slot in turn and returns the remainder, empty when
     * all of it fit. For example, 10 items into slots with room for 6 and 8 leave 4 after the
     * first slot and none after the second.
     */
    private static ItemStack insert(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++)
            stack = handler.insertItem(slot, stack, simulate);
        return stack;
    }

    /**
     * Acts only on a transfurred server player. The event carries the current variant as old and
     * null as new, and post returning true means a listener cancelled it, which skips the
     * finalize.
     */
    public void performComplexUntransfur() {
        if (!(getChamberedEntity().orElse(null) instanceof ServerPlayer player) || !ProcessTransfur.isPlayerTransfurred(player)) return;
        var event = new UntransfurPlayerByComplexMSC(this.m_58900_(), this.m_58899_(), player, ProcessTransfur.getPlayerTransfurVariant(player), null);
        if (!MinecraftForge.EVENT_BUS.post(event)) TransfurEvents.finalizeUntransfurPlayerEvent(event);
    }

    public boolean checkForBlowUp() {
        // One random draw per call from the level's random source; serverTick treats true as the
        // program erroring out.
        return this.m_58904_().f_46441_.m_188500_() < failure_chance;
    }

    /**
     * An explosion of power 4 centred on the controller block, with BLOCK interaction and no
     * source entity; serverTick doesn't call it.
     */
    public void blowUp() {
        this.m_58904_().m_254849_(null, this.m_58899_().m_123341_() + 0.5D, this.m_58899_().m_123342_() + 0.5D, this.m_58899_().m_123343_() + 0.5D, 4.0F, Level.ExplosionInteraction.BLOCK);
    }

    /**
     * Read from the block state rather than from a field, so a crash lasts as long as that state
     * does.
     */
    public boolean isCrashed() {
        return this.m_58900_().m_61143_(MSCControllerBlock.STATUS) == ControllerStatus.ERRORED;
    }

    public void markUpdated() {
        this.m_6596_();
        // Passes the same state as old and new with flags 3, so only this block's entity data is
        // reported as changed.
        this.m_58904_().m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Only these two fields are restored. The queue, current_command and augment links start
        // empty, so a loaded controller idles until programs arrive and relinks on its first tick.
        failure_chance = tag.m_128459_("failure_chance");
        multiblock_valid = tag.m_128471_("multiblock_valid");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128347_("failure_chance", failure_chance);
        tag.m_128379_("multiblock_valid", multiblock_valid);
    }
}
