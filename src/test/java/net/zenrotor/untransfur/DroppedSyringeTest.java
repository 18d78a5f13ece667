/*
 * Tests the dropped untransfur syringe block. It covers sneak placement turned to the player's
 * yaw, what an entity's touch does under each handle mode and config flag, dropping as an item
 * when its floor goes, and waterlogging, rotation and mirroring of ROTATION. Each test starts from
 * placeFloorAndSyringe, which puts stone at ORIGIN and the syringe on top. touch adds the entity
 * on the syringe cell for one tick, removes it again, and reports whether the block is gone.
 */
package net.zenrotor.untransfur;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.zenrotor.untransfur.block.DroppedUntransfurSyringe;
import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.config.ServerCfg.UntransfurHandleMode;
import net.zenrotor.untransfur.init.InitBlocks;
import net.zenrotor.untransfur.init.InitItems;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DroppedSyringeTest extends ModTest {
    private static final BlockPos FLOOR = ORIGIN, AT = ORIGIN.m_7494_();

    @BeforeEach
    void placeFloorAndSyringe() {
        level.m_46597_(FLOOR, STONE.m_49966_());
        level.m_46597_(AT, InitBlocks.DROPPED_UNTRANSFUR_SYRINGE.get().m_49966_());
    }

    private boolean syringeStays() {
        return level.m_8055_(AT).m_60713_(InitBlocks.DROPPED_UNTRANSFUR_SYRINGE.get());
    }

    // Something steps on the syringe; true when it broke.
    private boolean touch(LivingEntity entity) {
        level.addEntity(entity).setPos(0.5D, 1, 0.5D);
        level.tick();
        // Removing the entity keeps it from touching syringes placed later in the same test.
        level.entities.remove(entity);
        return !syringeStays();
    }

    private void assertEffect(LivingEntity entity, MobEffect effect, int duration, int amplifier) {
        assertEquals(List.of(duration, amplifier), List.of(entity.getEffect(effect).duration, entity.getEffect(effect).amplifier));
    }

    @Test
    void sneakingPlacesTheSyringeTurnedToTheYaw() {
        level.m_7471_(AT, false);
        ServerPlayer player = player(0.5D, 1, 3);
        player.yRot = 100;
        // Without crouching, the use passes and nothing is placed.
        assertEquals(InteractionResult.PASS, useOn(player, new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get()), FLOOR, Direction.UP));
        assertTrue(level.m_8055_(AT).m_60795_());
        player.crouching = true;
        useOn(player, new ItemStack(InitItems.UNTRANSFUR_SYRINGE.get()), FLOOR, Direction.UP);
        // Worked example: yaw 100 × 16 / 360 ≈ 4.4, which matches the expected ROTATION of 4.
        assertEquals(4, level.m_8055_(AT).m_61143_(DroppedUntransfurSyringe.ROTATION));
    }

    @Test
    void touchingPlayerGainsProgressAndBreaksItWithoutDrops() {
        ServerPlayer player = new ServerPlayer(level);
        transfur(player, true);
        // Stored progress of 0.75 plus the touch's increment reaches 1.0 and untransfurs the
        // player, so that increment is at least 0.25.
        player.getPersistentData().m_128347_("untransfur:untransfur_progress", 0.75D);
        assertTrue(touch(player));
        assertFalse(ProcessTransfur.isPlayerTransfurred(player));
        // The syringe breaks and leaves no item entity.
        assertTrue(level.entities.stream().noneMatch(ItemEntity.class::isInstance));
    }

    @Test
    void touchEffectFollowsTheHandleMode() {
        ServerCfg.UNTRANSFUR_HANDLE_MODE.set(UntransfurHandleMode.ORGANICS_ONLY);
        // ORGANICS_ONLY with a 100-tick length: both a transfurred latex player and a HUMAN-type
        // mob get UNSAFE_UNTRANSFUR for 100 ticks at amplifier 1.
        ServerCfg.DROPPED_SYRINGE_UNSAFE_UNTF_LENGTH.set(100);
        ServerPlayer player = new ServerPlayer(level);
        transfur(player, true);
        touch(player);
        assertEffect(player, InitMobEffects.UNSAFE_UNTRANSFUR.get(), 100, 1);
        LivingEntity mob = new LivingEntity(HUMAN, level);
        // Every touch breaks the syringe, so it is placed again before each one.
        placeFloorAndSyringe();
        touch(mob);
        assertEffect(mob, InitMobEffects.UNSAFE_UNTRANSFUR.get(), 100, 1);

        // In COMPLEX mode, the same player and the HUMAN-type mob get FLINSTON_SOLUTION for 500
        // ticks at amplifier 1. A fresh, untransfurred player still gets UNSAFE_UNTRANSFUR for the
        // configured 100 ticks.
        ServerCfg.UNTRANSFUR_HANDLE_MODE.set(UntransfurHandleMode.COMPLEX);
        placeFloorAndSyringe();
        touch(player);
        assertEffect(player, InitMobEffects.FLINSTON_SOLUTION.get(), 500, 1);
        placeFloorAndSyringe();
        touch(mob);
        assertEffect(mob, InitMobEffects.FLINSTON_SOLUTION.get(), 500, 1);
        ServerPlayer human = new ServerPlayer(level);
        placeFloorAndSyringe();
        touch(human);
        assertEffect(human, InitMobEffects.UNSAFE_UNTRANSFUR.get(), 100, 1);
    }

    @Test
    void creativePlayersAndFilteredMobsLeaveItInPlace() {
        ServerPlayer player = new ServerPlayer(level);
        // A creative player leaves the syringe in place.
        player.creative = true;
        assertFalse(touch(player));
        // With the players-only flag on, a LATEX mob leaves it in place while an ordinary player
        // still breaks it.
        ServerCfg.DROPPED_SYRINGE_SHATTERS_ON_PLAYERS_ONLY.set(true);
        assertFalse(touch(new LivingEntity(LATEX, level)));
        assertTrue(touch(new ServerPlayer(level)));
    }

    @Test
    void losingTheFloorDropsTheSyringeItem() {
        // Losing the floor drops the syringe as an item entity. It is the only entity in this
        // level, hence index 0.
        level.m_7471_(FLOOR, false);
        assertFalse(syringeStays());
        ItemEntity drop = (ItemEntity) level.entities.get(0);
        assertTrue(drop.stack.m_150930_(InitItems.UNTRANSFUR_SYRINGE.get()));
    }

    @Test
    void waterloggedSyringeKeepsWaterFlowingAndRotationsStayInRange() {
        // Waterlogged, with ROTATION 14: the block reports water as its fluid, and stone placed
        // above schedules a tick at AT.
        BlockState state = level.m_8055_(AT).m_61124_(DroppedUntransfurSyringe.WATERLOGGED, true).m_61124_(DroppedUntransfurSyringe.ROTATION, 14);
        level.m_46597_(AT, state);
        assertTrue(level.m_8055_(AT).m_60819_().m_192917_(Fluids.f_76193_));
        level.m_46597_(AT.m_7494_(), STONE.m_49966_());
        assertEquals(List.of(AT), level.scheduledTicks);
        // Worked numbers: a quarter turn clockwise gives 14 + 4 = 18, wrapped to 2. FRONT_BACK
        // gives 16 − 14 = 2, and LEFT_RIGHT gives 8 − 14 + 16 = 10.
        assertEquals(2, state.m_60717_(Rotation.CLOCKWISE_90).m_61143_(DroppedUntransfurSyringe.ROTATION));
        assertEquals(2, state.m_60734_().m_6943_(state, Mirror.FRONT_BACK).m_61143_(DroppedUntransfurSyringe.ROTATION));
        assertEquals(10, state.m_60734_().m_6943_(state, Mirror.LEFT_RIGHT).m_61143_(DroppedUntransfurSyringe.ROTATION));
    }
}
