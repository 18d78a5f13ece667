// Stand-in for Minecraft's BlockBehaviour: holds the block properties builder.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public float destroyTime, explosionResistance;
        public boolean occludes = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60955_() {
            occludes = false;
            return this;
        }
    }
}
