/*
 * Controller of a multiblock. Its state holds a horizontal FACING and a STATUS, and its
 * MSCControllerBlockEntity does the work through a server-only ticker. Using the block by hand
 * asks the block entity to check the structure; if the check passes and no command is running,
 * setStatus marks it INACTIVE. Removing the block invalidates a valid structure and may run a
 * blow-up check before the block entity goes. Static helpers build detection boxes and a seat
 * offset from the controller's position and facing.
 */
package net.zenrotor.untransfur.block;

import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.init.InitBlockEntities;
import net.zenrotor.untransfur.msc.ControllerStatus;
import net.zenrotor.untransfur.util.BlockUtilities;
import net.ltxprogrammer.changed.block.SeatableBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MSCControllerBlock extends BaseEntityBlock implements SeatableBlock
{
    public MSCControllerBlock(Properties properties)
    {
        super(properties);
        // A new controller starts DISASSEMBLED until a successful check sets another status.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(STATUS, ControllerStatus.DISASSEMBLED));
    }

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Stored as the state property named status, with one value per ControllerStatus constant.
     */
    public static final EnumProperty<ControllerStatus> STATUS = EnumProperty.m_61587_("status", ControllerStatus.class);

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(FACING);
        builder.m_61104_(STATUS);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        // Facing is the reverse of the player's horizontal facing, so the front looks at the
        // player. The status is set to DISASSEMBLED explicitly.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(STATUS, ControllerStatus.DISASSEMBLED);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring is turned into the rotation that maps the current facing to its mirror image,
        // and that rotation is applied to the whole state.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit)
    {
        // The client reports success without changing anything, and all checks run on the server.
        if (pLevel.m_5776_()) return InteractionResult.SUCCESS;

        BlockEntity be = pLevel.m_7702_(pPos);

        // Without the expected block entity, the default interaction result is returned.
        if(!(be instanceof MSCControllerBlockEntity msc)) return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);

        //Validates the multiblock structure if the controller block is used by hand while the multiblock is in an invalid or disassembled state
        if(msc.checkMultiblock(pPlayer))
        {
            // A crashed controller keeps its status even after a passing check.
            if (msc.isCrashed()) return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
            // This happens only when no command is running, so a running command keeps its current
            // status.
            if(msc.current_command == null) setStatus(pState, pLevel, pPos, ControllerStatus.INACTIVE);
        }

        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    @Override
    public RenderShape m_7514_(BlockState pState)
    {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState)
    {
        return new MSCControllerBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType)
    {
        // No ticker is given on the client, so serverTick runs only on the server.
        if(pLevel.m_5776_()) return null;
        // The helper returns a ticker only when the requested type is the registered controller
        // type, and null otherwise.
        return m_152132_(pBlockEntityType,
                InitBlockEntities.MSC_CONTROLLER_BLOCK_ENTITY.get(),
                ((level, pos, state, blockEntity) -> MSCControllerBlockEntity.serverTick(level, pos, state, (MSCControllerBlockEntity) blockEntity)));
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston)
    {
        // Only replacement by a different block counts as removal. Status changes through
        // setStatus keep the same block and skip this teardown.
        if (!pState.m_60713_(pNewState.m_60734_()) && (pLevel.m_7702_(pPos) instanceof MSCControllerBlockEntity msc))
        {
            // Teardown order: first invalidate the structure, then optionally test for and trigger
            // the blow-up while the block entity still exists, then remove the block entity before
            // the default handling.
            if (msc.multiblock_valid) msc.invalidateMultiblock(true);

            if(ServerCfg.MSC_CHECK_FAILURE_ON_DESTROY.get())
                if(msc.checkForBlowUp()) msc.blowUp();

            pLevel.m_46747_(pPos);

            super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
        }
        else super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
    }

    @Override
    public BlockState rotate(BlockState state, LevelAccessor level, BlockPos pos, Rotation rotation)
    {
        return super.rotate(state, level, pos, rotation);
    }

    @Nullable
    @Override
    public PushReaction getPistonPushReaction(BlockState state)
    {
        return PushReaction.BLOCK;
    }

    /**
     * The two corners are offset from the controller's center using the direction opposite FACING.
     * Their offsets differ by 3, 6.5 and 3. The box spans them in whichever order they come and is
     * then grown by 0.125 on every side.
     */
    public static AABB getDetectionSize(BlockState msc_controller, BlockPos pos)
    {
        Vec3 controller_center = pos.m_252807_();
        Vec3 right_bottom_front = BlockUtilities.TransformHorizontalDirectionVec3(controller_center, msc_controller.m_61143_(FACING).m_122424_(), 1.5D, 0, -0.5D);
        Vec3 left_top_back = BlockUtilities.TransformHorizontalDirectionVec3(controller_center, msc_controller.m_61143_(FACING).m_122424_(), -1.5D, 6.5D, -3.5D);

        return new AABB(left_top_back, right_bottom_front).m_82400_(0.125D);
    }

    /**
     * Same as getDetectionSize except the front corner's third offset is 1 instead of -0.5, which
     * reaches 1.5 further on that axis.
     */
    public static AABB getDetectionSizeForExit(BlockState msc_controller, BlockPos pos)
    {
        Vec3 controller_center = pos.m_252807_();
        Vec3 right_bottom_front = BlockUtilities.TransformHorizontalDirectionVec3(controller_center, msc_controller.m_61143_(FACING).m_122424_(), 1.5D, 0, 1D);
        Vec3 left_top_back = BlockUtilities.TransformHorizontalDirectionVec3(controller_center, msc_controller.m_61143_(FACING).m_122424_(), -1.5D, 6.5D, -3.5D);

        return new AABB(left_top_back, right_bottom_front).m_82400_(0.125D);
    }

    /**
     * Same as getDetectionSize except the front corner's third offset is -1, which is 0.5 short of
     * getDetectionSize on that axis.
     */
    public static AABB getDetectionSizeForEntrance(BlockState msc_controller, BlockPos pos)
    {
        Vec3 controller_center = pos.m_252807_();
        Vec3 right_bottom_front = BlockUtilities.TransformHorizontalDirectionVec3(controller_center, msc_controller.m_61143_(FACING).m_122424_(), 1.5D, 0, -1D);
        Vec3 left_top_back = BlockUtilities.TransformHorizontalDirectionVec3(controller_center, msc_controller.m_61143_(FACING).m_122424_(), -1.5D, 6.5D, -3.5D);

        return new AABB(left_top_back, right_bottom_front).m_82400_(0.125D);
    }

    //Helper function for setting Multiblock Status
    @Nullable
    public ControllerStatus setStatus(BlockState state, Level level, BlockPos pos, ControllerStatus status)
    {
        // Returns null without writing when the state is not this block, so the controller's
        // status is never set on some other block.
        if(!state.m_60713_(this)) return null;

        // Returns the previous status so callers can tell what changed. The write uses the level's
        // standard block update.
        ControllerStatus ret = state.m_61143_(STATUS);
        level.m_46597_(pos, state.m_61124_(STATUS, status));
        return ret;
    }

    @Override
    public Vec3 getSitOffset(BlockGetter block_getter, BlockState block_state, BlockPos block_pos)
    {
        // The offset is taken from the origin, not from the block position: the offsets 0, 1, -2
        // are turned by the direction opposite FACING and then converted to a vector.
        BlockPos ret = BlockUtilities.TransformHorizontalDirectionInt(new BlockPos(0, 0, 0), block_state.m_61143_(FACING).m_122424_(), 0, 1, -2);
        return new Vec3(ret.m_123341_(), ret.m_123342_(), ret.m_123343_());
    }

}
