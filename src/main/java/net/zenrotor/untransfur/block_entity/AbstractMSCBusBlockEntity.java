/*
 * Supplies the shared four-slot inventory and access rules for the MSC bus block entities. The
 * item list is read, split, replaced, cleared and persisted through the container overrides, and
 * MSCBusMenu receives this same instance. The Forge item-handler capability is offered only for a
 * null side or the side equal to the block's FACING value. Subclasses provide the name, the
 * per-face insert and extract checks, and tick.
 */
package net.zenrotor.untransfur.block_entity;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.zenrotor.untransfur.block.AbstractMSCBlock;
import net.zenrotor.untransfur.client.menu.MSCBusMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractMSCBusBlockEntity extends BaseContainerBlockEntity implements MenuProvider, WorldlyContainer
{
	public static final int AMOUNT_OF_SLOTS = 4;

	public NonNullList<ItemStack> items = NonNullList.m_122780_(AMOUNT_OF_SLOTS, ItemStack.f_41583_);
	/**
	 * Holds {0, 1, 2, 3}, and m_7071_ returns this one array for every face.
	 */
	public static final int[] SLOTS = IntStream.range(0, AMOUNT_OF_SLOTS).toArray();

	protected AbstractMSCBusBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState)
	{
		super(pType, pPos, pBlockState);
	}

	@Override
	protected @NotNull AbstractContainerMenu m_6555_(int pContainerId, @NotNull Inventory pInventory)
	{
		return new MSCBusMenu(pContainerId, pInventory, this);
	}

	@Override
	public int m_6643_()
	{
		return AMOUNT_OF_SLOTS;
	}

	@Override
	public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap)
	{
		return this.getCapability(cap,null);
	}

	@Override
	public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
	{
		// Example: with FACING north, a query from north or with a null side reaches the inherited
		// handler, while one from east gets an empty optional; any other capability is always
		// refused.
		if (cap == ForgeCapabilities.ITEM_HANDLER && (side == null || side == this.m_58900_().m_61143_(AbstractMSCBlock.FACING)))
		{
			return super.getCapability(cap, side);
		}
		return LazyOptional.empty().cast();
	}

	@Override
	public boolean m_7983_()
	{
		// Stops at the first non-empty stack, so the result is true only when all four slots are
		// empty.
		for (var itemstack : items)
		{
			if (!itemstack.m_41619_())
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public @NotNull ItemStack m_8020_(int pSlot)
	{
		return items.get(pSlot);
	}

	@Override
	public @NotNull ItemStack m_7407_(int pSlot, int pAmount)
	{
		return ContainerHelper.m_18969_(items, pSlot, pAmount);
	}

	@Override
	public @NotNull ItemStack m_8016_(int pSlot)
	{
		return ContainerHelper.m_18966_(items, pSlot);
	}

	@Override
	public void m_6836_(int pSlot, @NotNull ItemStack pStack)
	{
		ItemStack existingItem = items.get(pSlot);
		// Taken before the slot is overwritten, since it compares the incoming stack with the one
		// it replaces.
		var not_empty_and_same_item = !pStack.m_41619_() && ItemStack.m_150942_(pStack, existingItem);
		items.set(pSlot, pStack);
		// The cap is applied to pStack after it is stored, so the object now in the slot is the
		// one changed.
		if (pStack.m_41613_() > this.m_6893_())
		{
			pStack.m_41764_(this.m_6893_());
		}

		// m_6596_ is skipped when a non-empty stack matched by m_150942_ replaces the old one. A
		// slot outside the list has already failed at items.get above.
		if (pSlot >= 0 && pSlot < this.m_6643_() && !not_empty_and_same_item)
		{
			this.m_6596_();
		}
	}

	@Override
	public boolean m_6542_(@NotNull Player pPlayer)
	{
		// Returns false with no level, or when the block entity at this position is no longer this
		// instance; only then does Container.m_272074_ decide.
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
		// The superclass data is read first and the items from the same tag; m_183515_ writes in
		// the matching order.
		super.m_142466_(tag);
		ContainerHelper.m_18980_(tag, items);
	}

	@Override
	public void m_183515_(@NotNull CompoundTag tag)
	{
		super.m_183515_(tag);
		ContainerHelper.m_18973_(tag, items);
	}

	@Override
	public int @NotNull [] m_7071_(@NotNull Direction pSide)
	{
		return SLOTS;
	}


	/**
	 * Per-tick behaviour, implemented by each bus.
	 * @param level the level the bus is in
	 * @param pos the position of the bus
	 * @param state the block state of the bus
	 */
	public abstract void tick(Level level, BlockPos pos, BlockState state);

}
