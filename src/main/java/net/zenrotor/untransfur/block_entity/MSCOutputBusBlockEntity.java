package net.zenrotor.untransfur.block_entity;

import net.zenrotor.untransfur.block.AbstractMSCBlock;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Holds up to four stacks and pushes them, one item at a time, into the container in front of it.
 */
public class MSCOutputBusBlockEntity extends AbstractMSCBusBlockEntity implements WorldlyContainer
{

	private int eject_cooldown = 0;

	/**
	 * Exposes the cooldown to the menu at index 0. Other indexes read 0, and writes to them are
	 * ignored.
	 */
	public ContainerData data = new ContainerData()
	{
		@Override
		public int m_6413_(int pIndex)
		{
			return switch (pIndex) {
				case 0 -> eject_cooldown;
				default -> 0;
			};
		}

		@Override
		public void m_8050_(int pIndex, int pValue)
		{
			switch (pIndex) {
				case 0 -> {
					eject_cooldown = pValue;
				}
			}
		}

		@Override
		public int m_6499_()
		{
			return 1;
		}
	};

	public MSCOutputBusBlockEntity(BlockPos pPos, BlockState pBlockState)
	{
		super(InitBlockEntities.MSC_OUTPUT_BUS_BLOCK_ENTITY.get(), pPos, pBlockState);
	}

	@Override
	public void tick(Level level, BlockPos pos, BlockState state)
	{
		// Tries to push an item into the inventory in front, then waits for the cooldown to run out
		if (level.f_46443_) return;

		// The entity is marked changed on every countdown tick so the saved cooldown stays
		// current.
		if (eject_cooldown > 0)
		{
			eject_cooldown--;
			this.m_6596_();
			return;
		}
		// A failed attempt waits 20 ticks; a successful one keeps the 40 set inside tryEjectItems.
		// The cooldown counts down one per tick, so the next attempt comes 21 or 41 ticks later.
		if (!this.tryEjectItems()) data.m_8050_(0, 20);
		this.m_6596_();
	}

	/**
	 * Tries to eject items on the face of the Bus.
	 * @return true if an item was ejected, false otherwise.
	 */
	public boolean tryEjectItems()
	{
		if (this.m_58904_() != null && this.m_58904_().m_5776_())
		{
			// Only runs on the server side
			return false;
		}
		Direction direction = this.m_58900_().m_61143_(AbstractMSCBlock.FACING);
		// The target is the block one step toward FACING. With no container there, nothing is
		// moved.
		var attached_container = HopperBlockEntity.m_59390_(this.m_58904_(), this.m_58899_().m_121945_(direction));
		if (attached_container == null) return false;

		for (int my_slot = 0; my_slot < this.items.size(); my_slot++)
		{
			ItemStack stack;
			if (!(stack = this.items.get(my_slot)).m_41619_())
			{
				for (int i = 0; i < attached_container.m_6643_(); i++)
				{
					ItemStack target = attached_container.m_8020_(i);
					// Empty slots pass, as do partly filled slots holding the same item with the
					// same tags.
					if (!target.m_41619_() && (!canMergeItems(stack.m_255036_(1), target) || target.m_41613_() >= target.m_41741_()))
					{
						// Slot holds a different item or is already full
						continue;
					}
					if (attached_container instanceof WorldlyContainer world_container
					&& world_container.m_7155_(i, stack.m_255036_(1), direction.m_122424_()))
					{
						// A worldly container one-way defines whether or not said container can accept items.
						data.m_8050_(0, 40); // 2 seconds
						// Merging moves one item by shrinking this stack and growing the target in
						// place. An empty target slot instead receives a one-item stack split off
						// this slot.
						if (canMergeItems(this.items.get(my_slot).m_255036_(1),world_container.m_8020_(i)))
						{
							this.items.get(my_slot).m_41774_(1);
							world_container.m_8020_(i).m_41769_(1);
						}
						else
						{
							world_container.m_6836_(i, this.m_7407_(my_slot, 1));
						}
						this.m_6596_();
						attached_container.m_6596_();
						// At most one item moves per call, taken from the lowest non-empty slot
						// that fits somewhere.
						return true;
					}
					else if (!(attached_container instanceof WorldlyContainer) && attached_container.m_7013_(i, stack.m_255036_(1)))
					{
						data.m_8050_(0, 40);
						if (canMergeItems(this.items.get(my_slot).m_255036_(1),attached_container.m_8020_(i)))
						{
							this.items.get(my_slot).m_41774_(1);
							attached_container.m_8020_(i).m_41769_(1);
						}
						else
						{
							attached_container.m_6836_(i, this.m_7407_(my_slot, 1));
						}
						this.m_6596_();
						attached_container.m_6596_();
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean canMergeItems(ItemStack stack1, ItemStack stack2) {
		return stack1.m_41613_() <= stack1.m_41741_() && ItemStack.m_150942_(stack1, stack2);
	}

	@Override
	public boolean m_7155_(int pIndex, ItemStack pItemStack, @Nullable Direction pDirection)
	{
		// No items can be inserted through any face.
		return false;
	}

	@Override
	public boolean m_7157_(int pIndex, ItemStack pStack, Direction pDirection)
	{
		if (pIndex >= AMOUNT_OF_SLOTS) return false;
		// Items can only be taken out through the front face
		return pDirection == this.m_58900_().m_61143_(AbstractMSCBlock.FACING);
	}

	@Override
	protected Component m_6820_()
	{
		return Component.m_237115_("block.untransfur.msc_output_bus");
	}


	@Override
	public void m_142466_(CompoundTag tag)
	{
		super.m_142466_(tag);
		eject_cooldown = tag.m_128451_("eject_cooldown");
	}

	@Override
	public void m_183515_(CompoundTag tag)
	{
		super.m_183515_(tag);
		tag.m_128405_("eject_cooldown", eject_cooldown);
	}
}
