/*
 * A small floor item that a living entity shatters by walking into it on the server, after which
 * it removes itself. Players are handled by the configured untransfur mode: either progress toward
 * untransfur, which can end in a cancellable untransfur event, or one of two potion effects chosen
 * by whether they are latex. Other living entities only get one of those effects. Placement stores
 * a 16-step rotation and a waterlogged flag. The block needs a sturdy face beneath it and drops
 * when that support goes, and pistons destroy it.
 */
package net.zenrotor.untransfur.block;

import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.zenrotor.untransfur.util.ProcessUntransfur;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.ltxprogrammer.changed.util.LevelUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;

public class DroppedUntransfurSyringe extends Block implements SimpleWaterloggedBlock
{
    public DroppedUntransfurSyringe(Properties properties)
    {
        super(properties);
        // The default state is dry and unrotated, and placement overrides both values.
        this.m_49959_( this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false).m_61124_(ROTATION, 0) );
    }

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * In pixels: a 10 by 10 plate, 2 high, centered on the block, which is 0.1875 to 0.8125 across
     * and 0.125 tall.
     */
    public static final VoxelShape SHAPE = m_49796_(3, 0, 3,13,2,13);
    /**
     * Sixteen rotation steps, 0 to 15, each 22.5 degrees.
     */
    public static final IntegerProperty ROTATION = BlockStateProperties.f_61390_;

    @Override
    public VoxelShape m_5940_(BlockState block_state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return SHAPE;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block source, BlockPos source_pos, boolean moved_by_piston) {
        // Runs after any neighbor change. If the block below no longer gives a sturdy top face,
        // the syringe drops its items and is removed, so it never floats.
        super.m_6861_(state, level, pos, source, source_pos, moved_by_piston);

        if(state.m_60710_(level, pos)) return;

        m_49950_(state, level, pos);
        level.m_7471_(pos, false);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity)
    {
        // Effects and removal happen only on the server. The client returns before anything
        // changes.
        if(level.f_46443_) return;
        if(!(entity instanceof LivingEntity living_entity)) return;
        // Entities that the helper does not report as touching the block's collision are ignored,
        // and the syringe stays.
        if(!LevelUtil.isTouchingBlockCollision(level, pos, state, living_entity)) return;

        //Non-player entities are ignored when the syringe is configured to shatter on players only
        if(!(entity instanceof Player) && ServerCfg.DROPPED_SYRINGE_SHATTERS_ON_PLAYERS_ONLY.get()) return;

        // The creative or spectator return below also skips the final removal, so those players
        // walk over the syringe without breaking it.
        if (entity instanceof Player player)
        {
            //Creative and spectator players are not affected
            if(player.m_7500_() || player.m_5833_()) return;

            //What to do with the player depends on Untransfur Handling Mode
            switch (ServerCfg.UNTRANSFUR_HANDLE_MODE.get())
            {
                case SIMPLE:
                    // Progress grows by the configured amount. Only an UNTRANSFUR result goes on
                    // to fire the event, and any other result ends the handling here.
                    ProcessUntransfur.ProcUntfRetVal ret_playerSimplyUntf = ProcessUntransfur.incrementPlayerUntransfurProgress(player,
                            ServerCfg.DROPPED_SYRINGE_UNTRANSFUR_AMOUNT.get());

                    if (ret_playerSimplyUntf == ProcessUntransfur.ProcUntfRetVal.UNTRANSFUR)
                    {
                        // The event carries the block state, position, player and the player's
                        // current transfur variant. The last argument is left null.
                        final TransfurEvents.UntransfurPlayerByBlockEvent event = new TransfurEvents.UntransfurPlayerByBlockEvent(
                                state,
                                pos,
                                player,
                                ProcessTransfur.getPlayerTransfurVariant(player),
                                null
                        );

                        // Forge's post returns true when a listener cancels the event. Only an
                        // uncancelled event is finalized, so a listener can veto the untransfur
                        // while the syringe still breaks.
                        if(!(MinecraftForge.EVENT_BUS.post(event)))
                            TransfurEvents.finalizeUntransfurPlayerEvent(event);
                    }
                    break;
                case ORGANICS_ONLY:
                    if(ProcessTransfur.isPlayerNotLatex(player))
                    {
                        ProcessUntransfur.ProcUntfRetVal ret_playerOrgOnlyUntf = ProcessUntransfur.incrementPlayerUntransfurProgress(player,
                                ServerCfg.DROPPED_SYRINGE_UNTRANSFUR_AMOUNT.get());

                        if (ret_playerOrgOnlyUntf == ProcessUntransfur.ProcUntfRetVal.UNTRANSFUR)
                        {
                            final TransfurEvents.UntransfurPlayerByBlockEvent event = new TransfurEvents.UntransfurPlayerByBlockEvent(
                                    state,
                                    pos,
                                    player,
                                    ProcessTransfur.getPlayerTransfurVariant(player),
                                    null
                            );

                            if(!(MinecraftForge.EVENT_BUS.post(event)))
                                TransfurEvents.finalizeUntransfurPlayerEvent(event);
                        }
                    } else //If the player is latex.
                        player.m_7292_(new MobEffectInstance(
                            InitMobEffects.UNSAFE_UNTRANSFUR.get(),
                            ServerCfg.DROPPED_SYRINGE_UNSAFE_UNTF_LENGTH.get(),
                            ServerCfg.DROPPED_SYRINGE_UNSAFE_UNTF_AMPLIFIER.get()));
                    break;
                // This mode never adds untransfur progress. It only picks an effect: unsafe
                // untransfur for non-latex players and FLINSTON_SOLUTION for latex ones.
                case COMPLEX:
                    if(ProcessTransfur.isPlayerNotLatex(player)) //Have broken syringe apply an unsafe untransfur effect.
                    {
                        player.m_7292_(new MobEffectInstance(
                            InitMobEffects.UNSAFE_UNTRANSFUR.get(),
                            ServerCfg.DROPPED_SYRINGE_UNSAFE_UNTF_LENGTH.get(),
                            ServerCfg.DROPPED_SYRINGE_UNSAFE_UNTF_AMPLIFIER.get()));
                    } else //If the player is latex
                        player.m_7292_(new MobEffectInstance(
                            InitMobEffects.FLINSTON_SOLUTION.get(),
                            ServerCfg.DROPPED_SYRINGE_DISSOLVE_LENGTH.get(),
                            ServerCfg.DROPPED_SYRINGE_DISSOLVE_AMPLIFIER.get()));
                    break;
            }

        } else {//If the living entity is not a player.
            // Mobs are not checked for latex. Any mode other than COMPLEX gives the unsafe
            // untransfur effect, and COMPLEX gives FLINSTON_SOLUTION.
            if(ServerCfg.UNTRANSFUR_HANDLE_MODE.get() != ServerCfg.UntransfurHandleMode.COMPLEX) //Have broken dropped syringe apply an unsafe untransfur effect.
            {
                living_entity.m_7292_(new MobEffectInstance(
                        InitMobEffects.UNSAFE_UNTRANSFUR.get(),
                        ServerCfg.DROPPED_SYRINGE_UNSAFE_UNTF_LENGTH.get(),
                        ServerCfg.DROPPED_SYRINGE_UNSAFE_UNTF_AMPLIFIER.get()));
            } else //If untransfur mode is complex
                living_entity.m_7292_(new MobEffectInstance(
                        InitMobEffects.FLINSTON_SOLUTION.get(),
                        ServerCfg.DROPPED_SYRINGE_DISSOLVE_LENGTH.get(),
                        ServerCfg.DROPPED_SYRINGE_DISSOLVE_AMPLIFIER.get()));
        }


        // Every entity that got past the early returns reaches this line, whatever the mode or
        // outcome, so the syringe breaks after one use.
        level.m_7471_(pos, false);
    }

    //Checks if the block below the syringe is a solid block.
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The upward face of the block below must be sturdy. This gates placement and drives the
        // removal on neighbor change.
        return level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        // An empty occlusion shape, so the thin plate never hides the faces of neighboring blocks.
        return Shapes.m_83040_();
    }


    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // A piston breaks the syringe instead of pushing it.
        return PushReaction.DESTROY;
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ROTATION, WATERLOGGED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Maps player yaw onto 16 steps and rounds it. Yaw 90 gives 90*16/360+0.5 = 4.5, floored
        // to 4. Yaw 350 gives 16.06, floored to 16 and masked by & 15 to 0. Yaw -180 gives -7.5,
        // floored to -8 and masked to 8. The block is waterlogged only if the fluid already at the
        // placement position is water.
        return this.m_49966_()
                .m_61124_(ROTATION, Mth.m_14107_(context.m_7074_() * 16.0D / 360.0D + 0.5D) & 15)
                .m_61124_(WATERLOGGED, context.m_43725_().m_8055_(context.m_8083_()).m_60819_().m_192917_(Fluids.f_76193_));
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotates within the 16 steps. For example, a clockwise quarter turn adds 4, modulo 16.
        return state.m_61124_(ROTATION, rotation.m_55949_(state.m_61143_(ROTATION), 16));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Reflects the step while keeping it in the same 16-step range.
        return state.m_61124_(ROTATION, mirror.m_54843_(state.m_61143_(ROTATION), 16));
    }

    @Override
    public FluidState m_5888_(BlockState state)
    {
        // A waterlogged syringe reports a still water source, so water shows and behaves in its
        // space.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false)
                : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos)
    {
        if (state.m_61143_(WATERLOGGED))
        {
            // Schedules a water tick at water's own delay, so the held water can spread into newly
            // opened neighbors.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }

        return super.m_7417_(state, direction, otherState, level, pos, otherPos);
    }
}
