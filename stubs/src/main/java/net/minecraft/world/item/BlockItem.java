// Stand-in for Minecraft's BlockItem: places its block against the clicked face.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = context.m_43725_();
        BlockState state = block.m_5573_(place);
        // Only air can be replaced here, while Minecraft also places into other replaceable blocks
        // and checks collisions.
        if (state == null || !level.m_8055_(place.m_8083_()).m_60795_() || !state.m_60710_(level, place.m_8083_())) return InteractionResult.FAIL;
        level.m_46597_(place.m_8083_(), state);
        if (!context.m_43723_().m_150110_().f_35937_) context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
