// Stand-in for Minecraft's SimpleParticleType (the game is not served here).
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    private final String name;

    public SimpleParticleType(String name) { this.name = name; }

    @Override public String describe() { return name; }
}
