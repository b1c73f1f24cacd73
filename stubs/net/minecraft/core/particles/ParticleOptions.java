// Stand-in for Minecraft's ParticleOptions (the game is not served here): what a particle is,
// told by its type and colour.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String describe();
}
