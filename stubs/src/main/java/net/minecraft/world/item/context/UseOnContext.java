// Stand-in for Minecraft's UseOnContext: a player using an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    protected final InteractionHand hand;
    protected final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Player m_43723_() { return player; }
    /**
     * Taken from the player, so a null player fails here, unlike the game, which stores the level
     * itself.
     */
    public Level m_43725_() { return player.m_9236_(); }
    public ItemStack getItemInHand() { return player.getItemInHand(hand); }
    public BlockPos m_8083_() { return hit.pos(); }
    public float m_7074_() { return player.yRot; }
    public Direction m_8125_() { return Direction.fromYRot(player.yRot); }
}
