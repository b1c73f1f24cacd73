/*
 * Runs the X-Burner as a per-player state machine kept in persistent data. A charging flag and a
 * charge start time, which this code only reads, lead after CHARGE_TICKS of valid conditions into
 * a firing state lasting FIRE_TICKS, followed by a COOLDOWN_TICKS gate. The firing branch is
 * checked first, so it runs whatever the charging flag says. While firing, the player's motion and
 * rotation are frozen to a stored yaw and pitch, and a beam fires every 2 ticks. Each beam breaks
 * breakable blocks around sample points, removes nearby item entities and deals damage at most
 * once per 20 ticks. Tick-stopFiring clears the firing timing keys when the state ends.
 */
package com.example.examplemod.events;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.effect.ModEffects;
import com.example.examplemod.item.ModItems;
import com.mojang.math.Vector3f;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "vongolafamily", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class XBurnerChargeServerTick {

    /**
     * Each value is 100 ticks, which is 5 seconds at 20 ticks per second.
     */
    private static final int CHARGE_TICKS  = 100; // 5s
    private static final int FIRE_TICKS    = 100; // 5s
    private static final int COOLDOWN_TICKS = 100; // 5s

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;

        long now = sp.f_19853_.m_46467_();

        // ========= Firing state (runs even if charging flags get cleared mid-fire) =========
        if (sp.getPersistentData().m_128471_("vongolafamily_xburner_firing")) {

            // Pause firing while off the ground
            boolean groundedEnough = sp.m_20096_() || !sp.f_19853_.m_8055_(sp.m_20183_().m_7495_()).m_60795_();
            // While airborne, the firing keys are left as they are. Firing resumes once grounded,
            // but the end time keeps approaching, so time spent in the air still uses up firing
            // duration.
            if (!groundedEnough) {
                sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false);
                sp.m_5661_(Component.m_237113_("Charging canceled (must be on the ground)."), true);
                return;
            }

            long fireEnd = sp.getPersistentData().m_128454_("vongolafamily_xburner_fire_end");
            // If no positive end time is stored, a full FIRE_TICKS window starts from now.
            if (fireEnd <= 0) {
                fireEnd = now + FIRE_TICKS;
                sp.getPersistentData().m_128356_("vongolafamily_xburner_fire_end", fireEnd);
            }

            long ticksLeft = fireEnd - now;
            // For example, 37 ticks left gives 1.85, which is shown as 1.9s.
            sp.m_5661_(Component.m_237113_("X-Burner firing: " + String.format("%.1f", ticksLeft / 20.0) + "s"), true);

            // On expiry, the cooldown end is set to now + 100, and the charging branch checks this
            // later.
            if (now >= fireEnd) {
                stopFiring(sp);
                sp.getPersistentData().m_128356_("vongolafamily_xburner_cd", now + COOLDOWN_TICKS);
                return;
            }

            // Lock movement + lock rotation (respect pitch/yaw)
            sp.m_20256_(Vec3.f_82478_);
            sp.f_19864_ = true;
            sp.m_6858_(false);

            float lockYaw = sp.getPersistentData().m_128457_("vongolafamily_xburner_lock_yaw");
            float lockPitch = sp.getPersistentData().m_128457_("vongolafamily_xburner_lock_pitch");
            // Both the current and the second pair of rotation fields get the lock values on every
            // firing tick, which holds the view on the stored aim.
            sp.m_146922_(lockYaw);
            sp.m_146926_(lockPitch);
            sp.f_19859_ = lockYaw;
            sp.f_19860_ = lockPitch;

            // Extra freeze support
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 4, 20, true, false, false));
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 4, 128, true, false, false)); // "no jump"

            long nextShot = sp.getPersistentData().m_128454_("vongolafamily_xburner_next_shot");
            if (now < nextShot) return;

            // A shot at tick 50 blocks tick 51, and the next shot comes at tick 52.
            sp.getPersistentData().m_128356_("vongolafamily_xburner_next_shot", now + 2); // fire every 2 ticks

            // The locked angles are passed in, so the beam follows the stored aim and not the
            // current view.
            fireXBurnerTick(sp, lockYaw, lockPitch, now);
            return;
        }

        // ========= Charging state =========
        if (!sp.getPersistentData().m_128471_("vongolafamily_xburner_charging")) return;

        // Must be actively charging + Sky flame + Hyper
        boolean skyFlame = sp.getCapability(FlameCapability.FLAME_CAPABILITY)
                .map(cap -> "Sky".equalsIgnoreCase(cap.getFlameType()))
                .orElse(false);

        // Each failed precondition clears only the charging flag and leaves the other keys as they
        // are.
        if (!skyFlame) {
            sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false);
            return;
        }

        // Must be in Hyper Will Mode effect
        if (!sp.m_21023_(ModEffects.HYPER_WILL_MODE.get())) {
            sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false);
            return;
        }

        // Must still be wearing gloves and ring
        boolean hasGloves = CuriosApi.getCuriosHelper().findFirstCurio(sp, ModItems.VONGOLA_GLOVES.get()).isPresent();
        boolean hasSkyRing = CuriosApi.getCuriosHelper().findFirstCurio(sp, ModItems.SKY_VONGOLA_RING.get()).isPresent();
        if (!hasGloves || !hasSkyRing) {
            sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false);
            return;
        }
        // Require still wearing + grounded
        hasGloves = CuriosApi.getCuriosHelper().findFirstCurio(sp, ModItems.VONGOLA_GLOVES.get()).isPresent();
        hasSkyRing = CuriosApi.getCuriosHelper().findFirstCurio(sp, ModItems.SKY_VONGOLA_RING.get()).isPresent();

        boolean groundedEnough = sp.m_20096_() || !sp.f_19853_.m_8055_(sp.m_20183_().m_7495_()).m_60795_();
        // Leaving the ground during a charge also runs tick-stopFiring, which clears the firing
        // keys and zeroes motion.
        if (!groundedEnough) {
            sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false);
            sp.m_213846_(Component.m_237113_("X-Burner canceled (left the ground)."));
            stopFiring(sp);
            return;
        }


        // Cooldown gate
        long cdEnd = sp.getPersistentData().m_128454_("vongolafamily_xburner_cd");
        // Cooldown cancels the charge attempt outright instead of holding it until the cooldown
        // ends.
        if (now < cdEnd) {
            sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false);
            sp.m_5661_(Component.m_237113_("X-Burner is on cooldown."), true);
            return;
        }

        long start = sp.getPersistentData().m_128454_("vongolafamily_xburner_charge_start");
        long elapsed = now - start;

        // For example, an elapsed time of 37 ticks gives 3700 / 100 = 37%, and the value is capped
        // at 100 once the charge is complete.
        int pct = (int) Math.min(100, (elapsed * 100) / CHARGE_TICKS);
        sp.m_5661_(Component.m_237113_("Charging Flame Symmetry: " + pct + "%"), true);
        if (elapsed < CHARGE_TICKS) return;

        // Start firing
        sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false); // stop charging flag
        // The fire end time is written here, so the fallback in the firing branch only applies if
        // that key is absent.
        sp.getPersistentData().m_128379_("vongolafamily_xburner_firing", true);
        sp.getPersistentData().m_128356_("vongolafamily_xburner_fire_end", now + FIRE_TICKS);

        // Ensure immediate shots on first firing tick
        sp.getPersistentData().m_128356_("vongolafamily_xburner_next_shot", now);
        // Setting both gates to now makes the first firing tick shoot and deal damage straight
        // away.
        sp.getPersistentData().m_128356_("vongolafamily_xburner_next_damage", now);

        sp.m_213846_(Component.m_237113_("Gauge Symmetry Achieved! X Burner!"));
    }

    /**
     * Removes the three timing keys so that a later firing starts from fresh values. Setting the
     * cooldown is left to the caller.
     */
    private static void stopFiring(ServerPlayer sp) {
        sp.getPersistentData().m_128379_("vongolafamily_xburner_firing", false);
        sp.getPersistentData().m_128473_("vongolafamily_xburner_fire_end");
        sp.getPersistentData().m_128473_("vongolafamily_xburner_next_shot");
        sp.getPersistentData().m_128473_("vongolafamily_xburner_next_damage");

        // Ensure not stuck frozen
        sp.m_20256_(Vec3.f_82478_);
        sp.f_19864_ = true;
    }

    private static void fireXBurnerTick(ServerPlayer sp, float yaw, float pitch, long now) {
        // The direction is built from the locked pitch and yaw, not from the player's live view.
        Vec3 look = Vec3.m_82498_(pitch, yaw).m_82541_();

        double range = 12.0;
        double step = 0.35;
        double radius = 1.0;

        Vec3 start = sp.m_20299_(1.0f).m_82549_(look.m_82490_(0.6));

        DustParticleOptions beamDust = new DustParticleOptions(new Vector3f(1.0f, 0.35f, 0.05f), 1.9f);

        if (sp.f_19853_ instanceof ServerLevel lvl) {
            // Particles + block destruction + item despawn
            for (double d = 0.0; d <= range; d += step) {
                Vec3 p = start.m_82549_(look.m_82490_(d));
                lvl.m_8767_(beamDust, p.f_82479_, p.f_82480_, p.f_82481_, 10, 0.06, 0.06, 0.06, 0.0);

                BlockPos center = new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_);

                // Covers the 3 by 3 by 3 block cube around the block containing each sample point.
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos bp = center.m_7918_(dx, dy, dz);
                            var state = lvl.m_8055_(bp);
                            if (state.m_60795_()) continue;
                            if (state.m_60800_(lvl, bp) < 0) continue; // unbreakable
                            // Drops from this break can land inside the item box checked just
                            // after and be removed in the same pass.
                            lvl.m_46953_(bp, true, sp);
                        }
                    }
                }

                AABB itemBox = new AABB(p.f_82479_ - radius, p.f_82480_ - radius, p.f_82481_ - radius,
                        p.f_82479_ + radius, p.f_82480_ + radius, p.f_82481_ + radius);

                List<ItemEntity> items = lvl.m_6443_(ItemEntity.class, itemBox, e -> e.m_6084_());
                for (ItemEntity it : items) it.m_146870_();
            }
        }

        // 20 damage per second (once per sec)
        long nextDamage = sp.getPersistentData().m_128454_("vongolafamily_xburner_next_damage");
        // This gate is separate from the 2-tick shot gate, so blocks are hit every 2 ticks but
        // living entities only every 20.
        if (now < nextDamage) return;

        sp.getPersistentData().m_128356_("vongolafamily_xburner_next_damage", now + 20L);

        DamageSource src = DamageSource.m_19344_(sp);

        // The player's bounding box is stretched along the 12-block look vector and grown by 1 on
        // every side. Any visible entity inside this axis-aligned box is hit, even one off the
        // beam's line.
        AABB dmgBox = sp.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1.0);
        List<LivingEntity> targets = sp.f_19853_.m_6443_(LivingEntity.class, dmgBox, e -> e.m_6084_() && e != sp);

        for (LivingEntity target : targets) {
            if (!sp.m_142582_(target)) continue;
            target.m_6469_(src, 20.0F); // 20 damage per second
        }
    }
}
