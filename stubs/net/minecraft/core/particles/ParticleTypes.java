// Stand-in for Minecraft's ParticleTypes (the game is not served here): the particle types this
// mod spawns, each known by its field's name.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("f_123744_");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("f_123755_");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("f_175830_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
}
