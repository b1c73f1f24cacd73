/*
 * While the player's abilities report flying, the hyper will effect is active and the flame type
 * is Sky, spawns three puffs at each of two hand points beside and ahead of the body every tick.
 * Separately, it shows a one-time action-bar message whenever flying turns on, regardless of
 * effect or flame. The only state kept between ticks is the previous flying flag used for that
 * edge.
 */
package com.example.examplemod.client;

import com.example.examplemod.effect.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT)
public class SkyFlightParticlesClient {

    private static boolean wasFlying = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (player == null || level == null) return;

        boolean isFlying = player.m_150110_().f_35935_;
        // Fires only on the false-to-true transition; the true argument shows the text above the
        // hotbar instead of in chat.
        if (isFlying && !wasFlying) {
            player.m_5661_(Component.m_237113_("Sky flight particles: ON"), true);
        }
        // Updated before the early returns so the message edge stays correct even on ticks that
        // draw no particles.
        wasFlying = isFlying;

        if (!isFlying) return;

        if (!player.m_21023_(ModEffects.HYPER_WILL_MODE.get())) return;

        String flameType = ClientFlameData.getFlameType();
        if (flameType == null || !"Sky".equalsIgnoreCase(flameType)) return;

        spawnHandThrusters(level, player);
    }

    private static void spawnHandThrusters(ClientLevel level, LocalPlayer player) {
        // The side axis is look × up, which for a player facing +Z is (-1, 0, 0), the player's
        // right.
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 right = look.m_82537_(up).m_82541_();
        // Looking straight up or down makes that cross product nearly zero, so +X is used instead
        // to keep the hands apart.
        if (right.m_82556_() < 1.0E-6) right = new Vec3(1, 0, 0);

        double x = player.m_20185_();
        // Hand height is 0.95 above the entity's base position.
        double y = player.m_20186_() + 0.95;
        double z = player.m_20189_();

        double side = 0.45;
        double forward = 0.42;

        Vec3 base = new Vec3(x, y, z);

        // Each hand is 0.45 to the side and 0.42 along the look direction; facing +Z from (0, 64,
        // 0), the left hand is at (0.45, 64.95, 0.42) and the right at (-0.45, 64.95, 0.42). Pitch
        // tilts both, since look is not flattened.
        Vec3 lefthand = base
                .m_82546_(right.m_82490_(side))
                .m_82549_(look.m_82490_(forward));

        Vec3 righthand = base
                .m_82549_(right.m_82490_(side))
                .m_82549_(look.m_82490_(forward));

        spawnThrusterAt(level, lefthand.f_82479_, lefthand.f_82480_, lefthand.f_82481_);
        spawnThrusterAt(level, righthand.f_82479_, righthand.f_82480_, righthand.f_82481_);
    }

    private static void spawnThrusterAt(ClientLevel level, double x, double y, double z) {
        y = y - 0.08;
        int puffs = 3;
        for (int i = 0; i < puffs; i++) {
            double ox = (level.f_46441_.m_188500_() - 0.5) * 0.06;
            double oy = (level.f_46441_.m_188500_() - 0.5) * 0.03;
            double oz = (level.f_46441_.m_188500_() - 0.5) * 0.06;

            double vx = (level.f_46441_.m_188500_() - 0.5) * 0.01;
            // Puffs fall at 0.03 to 0.04 per tick with only tiny sideways drift, so they read as
            // exhaust under each hand.
            double vy = -0.03 - level.f_46441_.m_188500_() * 0.01;
            double vz = (level.f_46441_.m_188500_() - 0.5) * 0.01;

            level.m_6485_(ParticleTypes.f_123744_, true, x + ox, y + oy, z + oz, vx, vy, vz);
        }
    }
}
