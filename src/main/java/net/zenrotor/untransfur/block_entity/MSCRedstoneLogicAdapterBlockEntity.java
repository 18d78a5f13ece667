/*
 * Holds one MSC program ROM slot and turns the state of an optional linked
 * MSCControllerBlockEntity into an output of 15 or 0. addController and invalidateController set
 * and clear the link. msc_tick writes a new block state when POWERED disagrees with that output
 * and RECEIVING is false. getOwnCommand resolves the ROM's "program" string through
 * InitMSCCommands, and addProgram sends that command to the controller. Inserted items must be MSC
 * program ROMs, while any face may take items out.
 */
package net.zenrotor.untransfur.block_entity;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block.MSCRedstoneLogicAdapterBlock;
import net.zenrotor.untransfur.client.menu.MSCRedstoneLogicAdapterMenu;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.zenrotor.untransfur.init.InitItems;
import net.zenrotor.untransfur.init.InitMSCCommands;
import net.zenrotor.untransfur.msc.IMSCAugment;
import net.zenrotor.untransfur.msc.MSCScheduledCommand;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class MSCRedstoneLogicAdapterBlockEntity extends BaseContainerBlockEntity implements MenuProvider, WorldlyContainer, IMSCAugment
{
	public static final int AMOUNT_OF_SLOTS = 1;

	public NonNullList<ItemStack> items = NonNullList.m_122780_(AMOUNT_OF_SLOTS, ItemStack.f_41583_);
	public static final int[] SLOTS = IntStream.range(0, AMOUNT_OF_SLOTS).toArray();

	/**
	 * Null until addController runs and again after invalidateController; getOutputSignal and
	 * addProgram both handle the null case.
	 */
	@Nullable // It doesn't HAVE to be connected to an MSC!
	public MSCControllerBlockEntity controller;

	public MSCRedstoneLogicAdapterBlockEntity(BlockPos pPos, BlockState pBlockState)
	{
		super(InitBlockEntities.MSC_REDSTONE_LOGIC_ADAPTER_BE.get(), pPos, pBlockState);
		controller = null;
	}

	@Override
	public Component m_6820_()
	{
		return Component.m_237115_("block.untransfur.msc_redstone_logic_adapter");
	}

	@Override
	public AbstractContainerMenu m_6555_(int pContainerId, Inventory pInventory)
	{
		return new MSCRedstoneLogicAdapterMenu(pContainerId, pInventory, this);
	}

	@Override
	public int m_6643_()
	{
		return AMOUNT_OF_SLOTS;
	}

	@Override
	public boolean m_7983_()
	{
		return this.items.get(0).m_41619_();
	}

	@Override
	public ItemStack m_8020_(int pSlot)
	{
		// Ignores pSlot and returns the stack in slot 0, the only slot.
		return this.items.get(0);
	}

	@Override
	public ItemStack m_7407_(int pSlot, int pAmount)
	{
		return ContainerHelper.m_18969_(items, pSlot, pAmount);
	}

	@Override
	public @NotNull ItemStack m_8016_(int pSlot)
	{
		return ContainerHelper.m_18966_(items, pSlot);
	}

	@Override
	public boolean m_7013_(int slotId, ItemStack stack) // Will only accept MSC Program ROMs.
	{
		// Both checks must hold, so only slot 0 accepts, and only the MSC_PROGRAM_ROM item.
		return slotId == 0 && stack.m_150930_(InitItems.MSC_PROGRAM_ROM.get());
	}

	@Override
	public void m_6836_(int pSlot, ItemStack pStack)
	{
		ItemStack existingItem = items.get(pSlot);
		var not_empty_and_same_item = !pStack.m_41619_() && ItemStack.m_150942_(pStack, existingItem);
		items.set(pSlot, pStack);
		if (pStack.m_41613_() > this.m_6893_())
		{
			pStack.m_41764_(this.m_6893_());
		}

		if (pSlot >= 0 && pSlot < this.m_6643_() && !not_empty_and_same_item)
		{
			this.m_6596_();
		}
	}

	@Override
	public boolean m_6542_(Player pPlayer)
	{
		if (this.m_58904_() != null)
		{
			if (this.m_58904_().m_7702_(this.m_58899_()) != this)
			{
				return false;
			}
			else
			{
				return Container.m_272074_(this, pPlayer);
			}
		}
		else
		{
			return false;
		}

	}

	@Override
	public void m_6211_()
	{
		items.clear();
	}

	@Override
	public void m_142466_(@NotNull CompoundTag tag)
	{
		super.m_142466_(tag);
		// Only the items list is stored, not controller, so after loading, controller stays null
		// until addController runs again.
		ContainerHelper.m_18980_(tag, items);
	}

	@Override
	public void m_183515_(@NotNull CompoundTag tag)
	{
		super.m_183515_(tag);
		ContainerHelper.m_18973_(tag, items);
	}

	@Override
	public boolean m_7155_(int pIndex, @NotNull ItemStack pItemStack, @Nullable Direction pDirection)
	{
		// Will accept any inserted items...
		return (pIndex < AMOUNT_OF_SLOTS && // ...into the single slot...
				pItemStack.m_150930_(InitItems.MSC_PROGRAM_ROM.get())); // ...IF it's an MSC Program ROM.
	}

	@Override
	public boolean m_7157_(int pIndex, @NotNull ItemStack pStack, @NotNull Direction pDirection)
	{
		// Will allow any items to be retrieved from the single slot.
		return (pIndex < AMOUNT_OF_SLOTS);
	}

	@Override
	public int @NotNull [] m_7071_(@NotNull Direction pSide)
	{
		return SLOTS;
	}


	public void tick(Level level, BlockPos pos, BlockState state) { }

	@Override
	public void addController(MSCControllerBlockEntity ctrl)
	{
		// Replaces any earlier controller; only one is held at a time.
		this.controller = ctrl;
	}

	@Override
	public void invalidateController()
	{
		this.controller = null;
	}

	@Override
	public void msc_tick() {
		// Example: with RECEIVING false, POWERED false and a signal of 15, true != false holds, so
		// the state is rewritten with POWERED true. On the next call POWERED matches and nothing
		// is written. While RECEIVING is true the state is left untouched. getOutputSignal is
		// evaluated twice when a write happens.
		if ((!this.m_58900_().m_61143_(MSCRedstoneLogicAdapterBlock.RECEIVING))
		&& this.m_58900_().m_61143_(MSCRedstoneLogicAdapterBlock.POWERED) != (getOutputSignal() == 15)) // Update POWERED when it doesn't match the output signal.
		{
			this.m_58904_().m_46597_(this.m_58899_(), this.m_58900_().m_61124_(MSCRedstoneLogicAdapterBlock.POWERED,getOutputSignal() == 15));
		}
	}

	/**
	 * Any result is 15 or 0; with no controller or no current command it is 0 whatever the slot
	 * holds.
	 */
	public int getOutputSignal()
	{
		// Full signal while the controller runs this adapter's program, or any program when no ROM is inserted
		if (controller != null && controller.current_command != null)
		{
			ItemStack rom = items.get(0);
			// An empty slot yields the EMPTY command here, but the emptiness check below wins
			// first. The later match uses ==, so it needs the very command object held by the
			// controller's current command.
			var rom_program = getOwnCommand();
			if (rom.m_41619_())
			{
				return 15;
			}
			else if (rom_program == controller.current_command.command)
				return 15;
			else return 0;
		}
		return 0;
	}

	/**
	 * Only an MSC_PROGRAM_ROM whose tag has a "program" key is looked up by that string; anything
	 * else, including an empty slot, gives InitMSCCommands.EMPTY.get().
	 */
	public MSCScheduledCommand getOwnCommand()
	{
		ItemStack rom = items.get(0);
		if (rom.m_150930_(InitItems.MSC_PROGRAM_ROM.get()) && rom.m_41783_() != null && rom.m_41783_().m_128441_("program"))
		{
			return InitMSCCommands.findByStr(rom.m_41783_().m_128461_("program"));
		}
		else
		{
			return InitMSCCommands.EMPTY.get();
		}
	}

	/**
	 * Builds an instance of the ROM's command with an empty stack and hands it to
	 * controller.inputProgram.
	 */
	public void addProgram()
	{
		ItemStack rom = items.get(0);
		// Checks the same conditions as getOwnCommand, so with no usable ROM nothing happens and
		// nothing is logged. A missing controller is logged at debug level and skipped.
		if (rom.m_150930_(InitItems.MSC_PROGRAM_ROM.get()) && rom.m_41783_() != null && rom.m_41783_().m_128441_("program"))
		{
			if (controller == null)
			{
				Untransfur.LOGGER.debug("Null controller at {}", this.m_58899_());
				return;
			}
			controller.inputProgram(InitMSCCommands.findByStr(rom.m_41783_().m_128461_("program")).asInstance(ItemStack.f_41583_));
		}
	}
}
