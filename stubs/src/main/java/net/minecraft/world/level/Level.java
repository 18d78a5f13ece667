// Stand-in for Minecraft's Level: blocks, block entities and entities, with block updates and ticking.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<BlockPos> scheduledTicks = new ArrayList<>();
    public final List<Vec3> explosions = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /** Sets the block, tells the old block it was removed, keeps or replaces the block entity, then updates the neighbours. */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        // Empty in the game's default too, where it removes the block entity itself; this Level
        // does that removal below instead.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity blockEntity = m_7702_(pos);
        if (!old.m_60713_(state.m_60734_())) {
            m_46747_(pos);
            if (state.m_60734_() instanceof EntityBlock block && (blockEntity = block.m_142194_(pos, state)) != null) setBlockEntity(blockEntity);
        } else if (blockEntity != null) {
            blockEntity.setBlockState(state);
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            BlockState neighbourState = m_8055_(neighbour);
            BlockState shaped = neighbourState.m_60734_().m_7417_(neighbourState, direction.m_122424_(), state, this, neighbour, pos);
            if (!shaped.equals(neighbourState)) m_46597_(neighbour, shaped);
        }
        m_46717_(pos, state.m_60734_());
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        // Always air, and moving is ignored; the game leaves the block's fluid in place and flags
        // a moving removal.
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public void m_46717_(BlockPos pos, Block block) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            BlockState state = m_8055_(neighbour);
            state.m_60734_().m_6861_(state, this, neighbour, block, pos, false);
        }
    }

    /** The signal the block at pos gives toward direction. */
    public int m_277185_(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        // Only the block's own signal; the game also counts power fed through a solid block.
        return state.m_60734_().m_6378_(state, this, pos, direction);
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        // Records only the position and ignores fluid and delay, so the tick never runs, unlike
        // the game's scheduler.
        scheduledTicks.add(pos);
    }

    /**
     * Does nothing here; the game's server sends the change to clients.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public <T extends Entity> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().m_82381_(box)).map(type::cast).toList();
    }

    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        // Records only the centre; no blocks break and no entities are hurt, unlike the game.
        explosions.add(new Vec3(x, y, z));
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    /** One game tick: block entity tickers, living entities, then the blocks each entity's box is inside. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        // Block entities tick before entities here; the game's server ticks entities first.
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            BlockEntityTicker ticker = ((EntityBlock) state.m_60734_()).m_142354_(this, state, blockEntity.getType());
            if (ticker != null && m_7702_(blockEntity.m_58899_()) == blockEntity) ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
        }
        for (Entity entity : new ArrayList<>(entities)) {
            // Only living entities tick here; the game ticks every entity.
            if (entity instanceof LivingEntity living) living.tick();
            AABB box = entity.m_20191_();
            for (int x = (int) Math.floor(box.minX() + 1.0E-7); x <= (int) Math.floor(box.maxX() - 1.0E-7); x++)
                for (int y = (int) Math.floor(box.minY() + 1.0E-7); y <= (int) Math.floor(box.maxY() - 1.0E-7); y++)
                    for (int z = (int) Math.floor(box.minZ() + 1.0E-7); z <= (int) Math.floor(box.maxZ() - 1.0E-7); z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        BlockState state = m_8055_(pos);
                        state.m_60734_().m_7892_(state, this, pos, entity);
                    }
        }
    }
}
