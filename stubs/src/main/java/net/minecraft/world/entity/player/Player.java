// Stand-in for Minecraft's Player: game mode, abilities, inventory and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public boolean creative, spectator;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }

    public void m_36246_(Stats.StatType<?> stat) {
    }
}
