/*
 * Emits a small burst of colored particles at the local player's forehead on each client tick
 * while either will-mode effect is active. The pattern is picked by the flame type held in
 * ClientFlameData. onClientTick does all the gating and then dispatches by name to one of seven
 * spawn methods; a null or unmatched name spawns nothing. Every spawn method first computes the
 * same anchor point in front of the face and then scatters particles around it using only the
 * level's random source, so nothing is kept between ticks.
 */
package com.example.examplemod.client;

import com.example.examplemod.effect.ModEffects;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT)
public class DyingWillParticlesClient {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire at both START and END of each tick; keeping only END makes the
        // burst run once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        ClientLevel level = mc.f_91073_;
        if (level == null) return;

        // Either effect is enough, and having both still produces only one burst because the
        // dispatch below runs once.
        boolean dying = player.m_21023_(ModEffects.DYING_WILL_MODE.get());
        boolean hyper = player.m_21023_(ModEffects.HYPER_WILL_MODE.get());
        if (!dying && !hyper) return;

        String flame = ClientFlameData.getFlameType();
        if (flame == null) return;

        // Comparisons ignore case, so "sky" and "SKY" behave the same; the first match wins and
        // the chain has no final else, so other names draw nothing.
        if ("Sky".equalsIgnoreCase(flame)) spawnSkyForeheadFlame(level, player);
        else if ("Storm".equalsIgnoreCase(flame)) spawnStormForeheadFlame(level, player);
        else if ("Rain".equalsIgnoreCase(flame)) spawnRainForeheadFlame(level, player);
        else if ("Lightning".equalsIgnoreCase(flame)) spawnLightningForeheadFlame(level, player);
        else if ("Mist".equalsIgnoreCase(flame)) spawnMistForeheadFlame(level, player);
        else if ("Sun".equalsIgnoreCase(flame)) spawnSunForeheadFlame(level, player);
        else if ("Cloud".equalsIgnoreCase(flame)) spawnCloudForeheadFlame(level, player);
    }

    /**
     * Sky pattern: ten dust particles with a vertical speed of -0.06 plus up to 0.02, so between
     * -0.06 and -0.04, making this the only forehead flame that sinks instead of rising.
     */
    private static void spawnSkyForeheadFlame(ClientLevel level, LocalPlayer player) {
        double x = player.m_20185_();
        // The anchor sits 0.28 above the eye position, and every pattern uses this same offset.
        double y = player.m_20188_() + 0.28;
        double z = player.m_20189_();

        double forward = 0.25;
        x += player.m_20154_().f_82479_ * forward;
        // Vertical look is damped by 0.2, so looking straight up raises the anchor by only 0.25 ×
        // 0.2 = 0.05, while horizontal look moves it the full 0.25 forward.
        y += player.m_20154_().f_82480_ * forward * 0.2;
        z += player.m_20154_().f_82481_ * forward;

        Vector3f flameColor = new Vector3f(1.0f, 0.65f, 0.20f);
        int particles = 10;

        for (int i = 0; i < particles; i++) {
            // Horizontal scatter is (r - 0.5) × 0.15 with r in [0, 1), giving -0.075 to just under
            // 0.075; vertical scatter is upward only, 0 to 0.20.
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.15;
            double oy = (level.f_46441_.m_188500_() * 0.20);
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.15;

            double vx = 0.0;
            double vy = -0.06 + level.f_46441_.m_188500_() * 0.02;
            double vz = 0.0;

            level.m_7106_(new DustParticleOptions(flameColor, 1.1f), x + ox, y + oy, z + oz, vx, vy, vz);
        }
    }
    /**
     * Storm pattern: same placement and scatter as Sky, but red with slightly larger dust (scale
     * 1.2), rising at 0.015 to 0.035 per tick.
     */
    private static void spawnStormForeheadFlame(ClientLevel level, LocalPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20188_() + 0.28; // center of forehead
        double z = player.m_20189_();

        double forward = 0.25;
        x += player.m_20154_().f_82479_ * forward;
        y += player.m_20154_().f_82480_ * forward * 0.2;
        z += player.m_20154_().f_82481_ * forward;

        Vector3f flameColor = new Vector3f(0.9f, 0.1f, 0.1f);

        int particles = 10;
        for (int i = 0; i < particles; i++) {
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.15;
            double oy = level.f_46441_.m_188500_() * 0.20;
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.15;

            double vx = 0.0;
            double vy = 0.015 + level.f_46441_.m_188500_() * 0.02;
            double vz = 0.0;

            level.m_7106_(
                    new DustParticleOptions(flameColor, 1.2f),
                    x + ox, y + oy, z + oz,
                    vx, vy, vz
            );
        }
    }
    /**
     * Rain pattern: a light-blue copy of Storm whose rise speed starts lower, at 0.010 to 0.030.
     */
    private static void spawnRainForeheadFlame(ClientLevel level, LocalPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20188_() + 0.28;
        double z = player.m_20189_();

        double forward = 0.25;
        x += player.m_20154_().f_82479_ * forward;
        y += player.m_20154_().f_82480_ * forward * 0.2;
        z += player.m_20154_().f_82481_ * forward;

        Vector3f color = new Vector3f(0.40f, 0.80f, 1.00f);
        int particles = 10;

        for (int i = 0; i < particles; i++) {
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.15;
            double oy = level.f_46441_.m_188500_() * 0.20;
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.15;

            double vx = 0.0;
            double vy = 0.010 + level.f_46441_.m_188500_() * 0.02;
            double vz = 0.0;

            level.m_7106_(new DustParticleOptions(color, 1.2f), x + ox, y + oy, z + oz, vx, vy, vz);
        }
    }
    /**
     * Lightning pattern: particles start almost on the anchor and fly outward instead of drifting.
     */
    private static void spawnLightningForeheadFlame(ClientLevel level, LocalPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20188_() + 0.28;
        double z = player.m_20189_();

        double forward = 0.25;
        x += player.m_20154_().f_82479_ * forward;
        y += player.m_20154_().f_82480_ * forward * 0.2;
        z += player.m_20154_().f_82481_ * forward;

        Vector3f c = new Vector3f(0.40f, 1.00f, 0.75f);

        int count = 10;
        for (int i = 0; i < count; i++) {
            // Start jitter is only ±0.025 on each axis, a third of the other patterns' spread, so
            // the burst visibly comes from one point.
            double sx = x + (level.f_46441_.m_188500_() - 0.5) * 0.05;
            double sy = y + (level.f_46441_.m_188500_() - 0.5) * 0.05;
            double sz = z + (level.f_46441_.m_188500_() - 0.5) * 0.05;

            // A random heading around the vertical axis and a speed of 0.12 to 0.20 give the
            // horizontal velocity; for example ang = π/2 and sp = 0.15 yields vx ≈ 0 and vz =
            // 0.15.
            double ang = level.f_46441_.m_188500_() * Math.PI * 2.0;
            double sp = 0.12 + level.f_46441_.m_188500_() * 0.08;

            double vx = Math.cos(ang) * sp;
            double vz = Math.sin(ang) * sp;
            double vy = 0.02 + level.f_46441_.m_188500_() * 0.03;

            level.m_7106_(new DustParticleOptions(c, 1.1f), sx, sy, sz, vx, vy, vz);


            // Roughly 35% of particles also emit a second particle type at the same spot with half
            // the velocity, so it trails the dust.
            if (level.f_46441_.m_188501_() < 0.35f) {
                level.m_7106_(
                        ParticleTypes.f_175830_,
                        sx, sy, sz,
                        vx * 0.5, vy * 0.5, vz * 0.5
                );
            }
        }
    }
    /**
     * Mist pattern: eight larger dust particles (scale 1.4) spread wider, ±0.125 horizontally and
     * 0 to 0.25 upward, drifting slowly in all directions.
     */
    private static void spawnMistForeheadFlame(ClientLevel level, LocalPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20188_() + 0.28;
        double z = player.m_20189_();

        double forward = 0.25;
        x += player.m_20154_().f_82479_ * forward;
        y += player.m_20154_().f_82480_ * forward * 0.2;
        z += player.m_20154_().f_82481_ * forward;

        Vector3f mistColor = new Vector3f(0.55f, 0.40f, 0.90f);

        int particles = 8;
        for (int i = 0; i < particles; i++) {
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.25;
            double oy = level.f_46441_.m_188500_() * 0.25;
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.25;

            // Horizontal drift is at most ±0.005 and upward drift is 0.005 to 0.015, about a tenth
            // of Lightning's speeds, so the mist hangs near the head.
            double vx = (level.f_46441_.m_188500_() - 0.5) * 0.010;
            double vy = 0.005 + level.f_46441_.m_188500_() * 0.010;
            double vz = (level.f_46441_.m_188500_() - 0.5) * 0.010;

            level.m_7106_(
                    new DustParticleOptions(mistColor, 1.4f),
                    x + ox,
                    y + oy,
                    z + oz,
                    vx,
                    vy,
                    vz
            );

            // About 40% of particles add a second particle type pulled 20% closer to the anchor
            // and moving at a fifth of the dust's velocity.
            if (level.f_46441_.m_188501_() < 0.4f) {
                level.m_7106_(
                        ParticleTypes.f_123762_,
                        x + ox * 0.8,
                        y + oy * 0.8,
                        z + oz * 0.8,
                        vx * 0.2,
                        vy * 0.2,
                        vz * 0.2
                );
            }
        }
    }

    /**
     * Sun pattern: twelve yellow dust particles rising at 0.02 to 0.04, the largest count of any
     * pattern.
     */
    private static void spawnSunForeheadFlame(ClientLevel level, LocalPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20188_() + 0.28;
        double z = player.m_20189_();

        double forward = 0.25;
        x += player.m_20154_().f_82479_ * forward;
        y += player.m_20154_().f_82480_ * forward * 0.20;
        z += player.m_20154_().f_82481_ * forward;

        Vector3f sunColor = new Vector3f(1.00f, 0.95f, 0.30f);

        int particles = 12;
        for (int i = 0; i < particles; i++) {
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.15;
            double oy = level.f_46441_.m_188500_() * 0.20;
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.15;


            level.m_7106_(
                    new DustParticleOptions(sunColor, 1.3f),
                    x + ox,
                    y + oy,
                    z + oz,
                    0.0,
                    0.02 + level.f_46441_.m_188500_() * 0.02,
                    0.0
            );


            // About 60% of particles add a smaller white dust particle further out, with offsets
            // scaled by 1.5 horizontally and 1.6 vertically, so up to about ±0.11 sideways and
            // 0.32 up.
            if (level.f_46441_.m_188501_() < 0.6f) {
                double rx = ox * 1.5;
                double ry = oy * 1.6;
                double rz = oz * 1.5;

                double vx = (level.f_46441_.m_188500_() - 0.5) * 0.005;
                double vy = 0.02 + level.f_46441_.m_188500_() * 0.01;
                double vz = (level.f_46441_.m_188500_() - 0.5) * 0.005;

                level.m_7106_(
                        new DustParticleOptions(new Vector3f(1f, 1f, 1f), 1.0f),
                        x + rx,
                        y + ry,
                        z + rz,
                        vx,
                        vy,
                        vz
                );
            }
        }
    }

    /**
     * Cloud pattern: each iteration places an inner and an outer particle along the same random
     * direction, both moving away from the anchor.
     */
    private static void spawnCloudForeheadFlame(ClientLevel level, LocalPlayer player) {
        double x = player.m_20185_();
        double y = player.m_20188_() + 0.28;
        double z = player.m_20189_();

        double forward = 0.25;
        x += player.m_20154_().f_82479_ * forward;
        y += player.m_20154_().f_82480_ * forward * 0.20;
        z += player.m_20154_().f_82481_ * forward;

        Vector3f cloudColorInner = new Vector3f(0.70f, 0.30f, 0.95f);
        Vector3f cloudColorOuter = new Vector3f(0.95f, 0.55f, 0.90f);

        int particles = 10;

        for (int i = 0; i < particles; i++) {
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.30;
            double oy = level.f_46441_.m_188500_() * 0.28;
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.30;
            // The 0.0001 keeps the divisions below finite when all three offsets come out zero;
            // the unit vector (dx, dy, dz) then points from the anchor toward the offset.
            double len = Math.sqrt(ox * ox + oy * oy + oz * oz) + 0.0001;
            double dx = ox / len;
            double dy = oy / len;
            double dz = oz / len;

            // Speed along that direction is 0.008 to 0.023, so particles spread outward radially
            // rather than only rising.
            double speed = 0.008 + level.f_46441_.m_188500_() * 0.015;
            double vx = dx * speed;
            double vy = dy * speed;
            double vz = dz * speed;

            // The inner particle sits at half the offset and moves at 0.3 of the outer one's
            // velocity, so the inner color stays near the center while the larger outer particle
            // spreads out.
            level.m_7106_(new DustParticleOptions(cloudColorInner, 1.2f),
                    x + ox * 0.5, y + oy * 0.5, z + oz * 0.5,
                    vx * 0.3, vy * 0.3, vz * 0.3);

            level.m_7106_(new DustParticleOptions(cloudColorOuter, 1.5f),
                    x + ox, y + oy, z + oz,
                    vx, vy, vz);
        }
    }


}
