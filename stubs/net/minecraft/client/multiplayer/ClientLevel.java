// Stand-in for Minecraft's ClientLevel (the game is not served here): the client's world, whose
// particles are counted.
package net.minecraft.client.multiplayer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(long seed) {
        super(true, seed);
    }

    public void m_6485_(ParticleOptions options, boolean force, double x, double y, double z, double vx, double vy, double vz) {
        countParticles(options, 1);
    }
}
