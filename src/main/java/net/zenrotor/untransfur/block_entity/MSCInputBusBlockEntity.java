package net.zenrotor.untransfur.block_entity;

import javax.annotation.Nullable;

import net.zenrotor.untransfur.block.MSCInputBusBlock;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Four-slot inventory that takes items only through its front face and lets none be taken out by
 * automation.
 */
public class MSCInputBusBlockEntity extends AbstractMSCBusBlockEntity implements WorldlyContainer
{
	public MSCInputBusBlockEntity(BlockPos pPos, BlockState pBlockState)
	{
		super(InitBlockEntities.MSC_INPUT_BUS_BLOCK_ENTITY.get(), pPos, pBlockState);
	}

	@Override
	protected @NotNull Component m_6820_()
	{
		return Component.m_237115_("block.untransfur.msc_input_bus");
	}

	@Override
	public boolean m_7155_(int pIndex, @NotNull ItemStack pItemStack, @Nullable Direction pDirection)
	{
		// Index 4 and above is refused. A null direction never equals the facing, so it is refused
		// too.
		if (pIndex >= AMOUNT_OF_SLOTS) return false;
		// Only accepts items through its front face
		return pDirection == this.m_58900_().m_61143_(MSCInputBusBlock.FACING);
	}

	@Override
	public boolean m_7157_(int pIndex, @NotNull ItemStack pStack, @NotNull Direction pDirection)
	{
		// No items can be taken out through any face
		return false;
	}

	@Override
	public void tick(Level level, BlockPos pos, BlockState state)
	{
		// The Input Bus does nothing on tick; it only serves as an inventory.
	}
}
