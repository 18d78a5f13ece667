// Stand-in for Minecraft's EntityType: its size and the entity type tags it belongs to.
package net.minecraft.world.entity;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(0.25F, 0.25F);

    public final float width, height;
    private final Set<TagKey<EntityType<?>>> tags;

    @SafeVarargs
    public EntityType(float width, float height, TagKey<EntityType<?>>... tags) {
        this.width = width;
        this.height = height;
        this.tags = Set.of(tags);
    }

    /**
     * Tags come only from the constructor here, not from data packs as in Minecraft.
     */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tags.contains(tag);
    }
}
