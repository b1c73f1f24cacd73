// Stand-in for Minecraft's DustParticleOptions (the game is not served here): coloured dust.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    @Override
    public String describe() {
        return String.format("dust(%.2f,%.2f,%.2f)", color.m_122239_(), color.m_122260_(), color.m_122269_());
    }
}
