/*
 * Runs the Sistema Cai hold behaviour on every server player tick, but only while a hold flag in
 * the player's persistent data is set and the player's flame type is Storm. The code then branches
 * on the Sistema Cai mode. Both cone modes fire at most one volley every 2 ticks, using a stored
 * next-time key. Each volley walks sample points along the look direction inside a cube that
 * widens linearly, drawing dust and applying effects to living entities that pass the visibility
 * test. Sun mode runs every tick instead, using a fractional shot accumulator. It spends one
 * nugget per spawned shot and clears the hold flag when none are left. All state carried between
 * ticks lives in the persistent data tag.
 */
package com.example.examplemod.events;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.capability.IFlame;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.StormSunShotEntity;
import com.mojang.math.Vector3f;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While holding Sistema Cai with the Storm flame:
 * - STORM: red cone applying Wither IV
 * - STORM_RAIN: red/blue cone applying Wither II, Slowness III and Weakness II; deals 2 hearts once per second
 * - STORM_SUN: fires sun shots, consuming gold nuggets.
 */
@Mod.EventBusSubscriber(modid = "vongolafamily", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SistemaCaiHoldServerTick {

    /**
     * Because 0.45 is below 1, at most one shot fires per tick. The accumulator goes 0.45, 0.90,
     * 1.35 (fire, 0.35 left), 0.80, 1.25 (fire, 0.25 left), and so on, for about 9 shots per 20
     * ticks.
     */
    private static final float SUN_SHOTS_PER_TICK = 0.45f;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick rather than once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;
        // Tick-stormSun clears this same flag when nuggets run out, and that stops all later
        // processing here.
        if (!sp.getPersistentData().m_128471_("vongolafamily_cai_holding")) return;

        sp.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(flame -> {
            // A null flame type is treated like any other non-Storm type.
            String ft = flame.getFlameType() == null ? "" : flame.getFlameType();
            if (!"Storm".equalsIgnoreCase(ft)) return;

            IFlame.SistemaCaiMode mode = flame.getSistemaCaiMode();
            // A null mode falls back to the plain Storm cone.
            if (mode == null) mode = IFlame.SistemaCaiMode.STORM;

            // Sun mode returns before the 2-tick throttle because it paces itself with its own
            // accumulator.
            if (mode == IFlame.SistemaCaiMode.STORM_SUN) {
                tickStormSun(sp);
                return;
            }

            long now = sp.f_19853_.m_46467_();
            long next = sp.getPersistentData().m_128454_("vongolafamily_cai_hold_next");
            // With the next key stored as now + 2, a volley at tick 100 skips tick 101 and fires
            // again at tick 102.
            if (now < next) return;
            sp.getPersistentData().m_128356_("vongolafamily_cai_hold_next", now + 2);

            switch (mode) {
                case STORM -> fireStormCone(sp);
                case STORM_RAIN -> fireStormRainCone(sp);
                default -> fireStormCone(sp);
            }
        });
    }

    /**
     * Marches along the look direction in 0.35 steps up to 14, which gives about 41 sample points.
     * The radius grows linearly from 0.45 to 2.4; at d = 7, t = 0.5 and the radius is 1.425. An
     * entity inside several neighbouring boxes gets the effect applied once per box.
     */
    private static void fireStormCone(ServerPlayer sp) {
        ServerLevel level = (ServerLevel) sp.f_19853_;

        double range = 14.0;
        double step = 0.35;
        double startRadius = 0.45;
        double endRadius = 2.4;

        // The 60-tick duration outlasts the 2-tick volley gap, so the effect stays continuous
        // while the item is held.
        int witherDuration = 60;
        int witherAmplifier = 3;

        DustParticleOptions redDust = new DustParticleOptions(new Vector3f(1.0f, 0.05f, 0.05f), 1.6f);
        Vec3 look = sp.m_20154_().m_82541_();
        Vec3 start = sp.m_20299_(1.0f).m_82549_(look.m_82490_(0.8));

        for (double d = 0; d <= range; d += step) {
            double t = d / range;
            double radius = startRadius + (endRadius - startRadius) * t;

            Vec3 p = start.m_82549_(look.m_82490_(d));
            level.m_8767_(redDust, p.f_82479_, p.f_82480_, p.f_82481_, 18, radius * 0.35, radius * 0.25, radius * 0.35, 0.01);

            AABB box = new AABB(p.f_82479_ - radius, p.f_82480_ - radius, p.f_82481_ - radius, p.f_82479_ + radius, p.f_82480_ + radius, p.f_82481_ + radius);
            // Each box is a cube with half-side equal to the radius, so the hit area is a chain of
            // overlapping cubes rather than a true cone.
            List<LivingEntity> hits = level.m_6443_(LivingEntity.class, box, e -> e.m_6084_() && e != sp);

            for (LivingEntity target : hits) {
                // Targets that fail this visibility check against the player are skipped.
                if (!sp.m_142582_(target)) continue;
                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, witherDuration, witherAmplifier, true, false, true));
            }
        }
    }

    /**
     * Same walk as the Storm cone, but wider: the radius goes from 0.65 to 4.2, so at d = 7 it is
     * 2.425.
     */
    private static void fireStormRainCone(ServerPlayer sp) {
        ServerLevel level = (ServerLevel) sp.f_19853_;

        double range = 14.0;
        double step = 0.35;
        double startRadius = 0.65;
        double endRadius = 4.2;

        // constant strength while holding
        int duration = 60;
        int witherAmp = 1;   // wither II
        int slowAmp = 2;     // slowness III
        int weakAmp = 1;     // weakness II

        DustParticleOptions redDust  = new DustParticleOptions(new Vector3f(1.0f, 0.05f, 0.05f), 1.6f);
        DustParticleOptions blueDust = new DustParticleOptions(new Vector3f(0.15f, 0.35f, 1.0f), 1.6f);

        Vec3 look = sp.m_20154_().m_82541_();
        Vec3 start = sp.m_20299_(1.0f).m_82549_(look.m_82490_(0.8));

        // Chip damage at most once per second
        long now = sp.f_19853_.m_46467_();
        // The damage window is decided once per volley, before the loop, so every target in this
        // volley is damaged or none are. The next window opens 20 ticks later, so with volleys
        // every 2 ticks about one volley in ten deals damage.
        boolean canChipDamage = now >= sp.getPersistentData().m_128454_("vongolafamily_cai_rain_next_damage");
        if (canChipDamage) {
            sp.getPersistentData().m_128356_("vongolafamily_cai_rain_next_damage", now + 20L);
        }

        DamageSource src = DamageSource.m_19344_(sp);

        for (double d = 0; d <= range; d += step) {
            double t = d / range;
            double radius = startRadius + (endRadius - startRadius) * t;

            Vec3 p = start.m_82549_(look.m_82490_(d));

            level.m_8767_(redDust,  p.f_82479_, p.f_82480_, p.f_82481_, 9, radius * 0.35, radius * 0.25, radius * 0.35, 0.01);
            // Nine particles of each colour make 18 per point, the same density as the Storm cone.
            level.m_8767_(blueDust, p.f_82479_, p.f_82480_, p.f_82481_, 9, radius * 0.35, radius * 0.25, radius * 0.35, 0.01);

            AABB box = new AABB(p.f_82479_ - radius, p.f_82480_ - radius, p.f_82481_ - radius, p.f_82479_ + radius, p.f_82480_ + radius, p.f_82481_ + radius);
            List<LivingEntity> hits = level.m_6443_(LivingEntity.class, box, e -> e.m_6084_() && e != sp);

            for (LivingEntity target : hits) {
                if (!sp.m_142582_(target)) continue;

                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, duration, witherAmp, true, false, true));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, slowAmp,  true, false, true));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, duration, weakAmp,   true, false, true));

                if (canChipDamage) {
                    // The damage call runs once for each sample box that finds the target, so the
                    // same target can be hit more than once in one volley.
                    target.m_6469_(src, 4.0F);
                }
            }
        }
    }

    private static void tickStormSun(ServerPlayer sp) {
        if (!(sp.f_19853_ instanceof ServerLevel lvl)) return;

        // The leftover fraction from earlier ticks is carried in persistent data between ticks.
        float accum = sp.getPersistentData().m_128457_("vongolafamily_sun_accum");
        accum += SUN_SHOTS_PER_TICK;

        while (accum >= 1.0f) {
            boolean hasNugget = sp.m_150109_().m_36063_(Items.f_42749_.m_7968_());
            // When nuggets run out, both the hold flag and the accumulator are reset, so holding
            // ends and the next tick returns early at the flag check.
            if (!hasNugget) {
                sp.getPersistentData().m_128379_("vongolafamily_cai_holding", false);
                sp.getPersistentData().m_128350_("vongolafamily_sun_accum", 0.0f);
                return;
            }

            // Removes one matching item stack unit from the player's inventory before each shot.
            sp.m_150109_().m_36022_(
                    stack -> stack.m_150930_(Items.f_42749_),
                    1,
                    sp.f_36095_.m_39730_()
            );

            spawnStormSunShot(sp, lvl);
            accum -= 1.0f;
        }

        // Stores the leftover fraction, always below 1, for the next tick.
        sp.getPersistentData().m_128350_("vongolafamily_sun_accum", accum);
    }

    /**
     * Aims along the look vector with random jitter in [-0.05, 0.05) on each axis, then
     * renormalises. The shot spawns 0.7 blocks ahead horizontally, 0.10 below the player's second
     * Y reference, and moves at 2.6 per tick.
     */
    private static void spawnStormSunShot(ServerPlayer sp, ServerLevel lvl) {
        StormSunShotEntity shot = new StormSunShotEntity(ModEntities.STORM_SUN_SHOT.get(), lvl);
        shot.m_5602_(sp); // set owner

        Vec3 look = sp.m_20154_().m_82541_();
        double spread = 0.10;
        Vec3 dir = look.m_82520_(
                (lvl.f_46441_.m_188500_() - 0.5) * spread,
                (lvl.f_46441_.m_188500_() - 0.5) * spread,
                (lvl.f_46441_.m_188500_() - 0.5) * spread
        ).m_82541_();

        shot.m_6034_(
                sp.m_20185_() + dir.f_82479_ * 0.7,
                sp.m_20188_() - 0.10,
                sp.m_20189_() + dir.f_82481_ * 0.7
        );

        double speed = 2.6;
        shot.m_20256_(dir.m_82490_(speed));

        lvl.m_7967_(shot);
    }
}
