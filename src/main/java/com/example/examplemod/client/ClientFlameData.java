/*
 * Client-side cache of the flame type and the particle timer, which set replaces together; the
 * values are "None" and 0 until the first set.
 */
package com.example.examplemod.client;

public class ClientFlameData {
    private static String FLAME_TYPE = "None";
    private static int PARTICLE_TIMER = 0;

    public static void set(String flameType, int particleTimer) {
        FLAME_TYPE = flameType;
        PARTICLE_TIMER = particleTimer;
    }

    public static String getFlameType() {
        return FLAME_TYPE;
    }

    public static int getParticleTimer() {
        return PARTICLE_TIMER;
    }
}
