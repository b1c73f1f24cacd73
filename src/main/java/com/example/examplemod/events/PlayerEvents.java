/*
 * Server-side player handlers for the flame capability, Hyper Will progression and sky flight.
 * Hyper Will level and XP are two ints in each player's persistent data; addHyperXP raises them
 * from timed ticks and kills under HYPER_WILL_MODE, and every change, login and respawn ends in
 * syncHyperWillToClient. Clone copies both ints and the flame capability to the new player, and
 * the tick handler revokes sky flight when its requirements lapse.
 */
package com.example.examplemod.events;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.capability.FlameProvider;
import com.example.examplemod.effect.ModEffects;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.networking.ModMessages;
import com.example.examplemod.networking.packet.SyncFlameDataS2CPacket;
import com.example.examplemod.networking.packet.SyncHyperWillDataS2CPacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "vongolafamily")
public class PlayerEvents {

    // ===== NBT =====
    private static final String HW_LEVEL = "vongolafamily_hyper_level";
    private static final String HW_XP = "vongolafamily_hyper_xp";

    // XP/сек в Hyper Will режиме
    private static final int HW_XP_PER_SECOND = 1;

    /**
     * Thresholds grow linearly: level 0 needs 100, level 1 needs 150, level 4 needs 300.
     */
    private static int xpNeededForNextLevel(int level) {
        return 100 + (level * 50);
    }

    /**
     * Reads both ints back from persistent data instead of taking them as arguments, so it sends
     * whatever is stored at the time, with the threshold recomputed from the level.
     */
    private static void syncHyperWillToClient(ServerPlayer sp) {
        int level = sp.getPersistentData().m_128451_(HW_LEVEL);
        int xp = sp.getPersistentData().m_128451_(HW_XP);
        int need = xpNeededForNextLevel(level);

        ModMessages.sendToPlayer(new SyncHyperWillDataS2CPacket(level, xp, need), sp);
    }

    /**
     * Carries leftover XP across as many levels as it covers: at level 0 with 90 XP, adding 170
     * gives 260; minus 100 reaches level 1 with 160, minus 150 reaches level 2 with 10, and 10 is
     * below 200, so the loop stops.
     */
    private static void addHyperXP(ServerPlayer sp, int amount, boolean showMessage, String reason) {
        int level = sp.getPersistentData().m_128451_(HW_LEVEL);
        int xp = sp.getPersistentData().m_128451_(HW_XP);

        xp += amount;

        boolean leveledUp = false;
        while (xp >= xpNeededForNextLevel(level)) {
            xp -= xpNeededForNextLevel(level);
            level++;
            leveledUp = true;
        }

        // Both values are stored before the sync call because syncHyperWillToClient reads them
        // back from persistent data.
        sp.getPersistentData().m_128405_(HW_LEVEL, level);
        sp.getPersistentData().m_128405_(HW_XP, xp);

        // Синхронизация с клиентом
        syncHyperWillToClient(sp);

        if (showMessage) {
            sp.m_213846_(Component.m_237113_(
                    "[Hyper Will] +" + amount + " XP (" + reason + ")"
                            + " | Level: " + level
                            + " | XP: " + xp + "/" + xpNeededForNextLevel(level)
                            + (leveledUp ? "  <LEVEL UP!>" : "")
            ));
        }
    }

    private static int getKillXP(LivingEntity killed) {
        // The three named entity types are tested before the class checks, so they earn 20 even if
        // they also match Monster or Enemy; an entity matching none of the checks earns 3.
        EntityType<?> type = killed.m_6095_();

        // верхушка
        if (type == EntityType.f_20496_) return 20;
        if (type == EntityType.f_20565_) return 20;
        if (type == EntityType.f_217015_) return 20;

        // нейтральные/животные
        if (killed instanceof Animal || killed instanceof WaterAnimal || killed instanceof AmbientCreature)
            return 1;

        // враждебные
        if (killed instanceof Monster || killed instanceof Enemy)
            return 5;

        return 3; // fallback
    }

    // ===== CAPABILITIES =====
    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            if (!event.getObject().getCapability(FlameCapability.FLAME_CAPABILITY).isPresent()) {
                event.addCapability(new ResourceLocation("vongolafamily", "flame_data"), new FlameProvider());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // The original's capabilities are revived so getCapability can read them, and invalidated
        // again at the end once the flame data and both Hyper Will ints are copied.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(oldCap -> {
            event.getEntity().getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(newCap -> {
                newCap.copyFrom(oldCap);
            });
        });
        // The game carries no top-level persistent data to the new player, so Hyper Will goes over
        // here.
        event.getEntity().getPersistentData().m_128405_(HW_LEVEL, event.getOriginal().getPersistentData().m_128451_(HW_LEVEL));
        event.getEntity().getPersistentData().m_128405_(HW_XP, event.getOriginal().getPersistentData().m_128451_(HW_XP));

        event.getOriginal().invalidateCaps();
    }

    // ===== SYNC ON LOGIN / RESPAWN =====
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(cap -> {
                ModMessages.sendToPlayer(new SyncFlameDataS2CPacket(cap.getFlameType(), cap.getParticleTimer()), sp);
            });

            syncHyperWillToClient(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(cap -> {
                ModMessages.sendToPlayer(new SyncFlameDataS2CPacket(cap.getFlameType(), cap.getParticleTimer()), sp);
            });

            syncHyperWillToClient(sp);
        }
    }

    // ===== SERVER TICK (Sky flight) =====
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.f_19853_.f_46443_) return;

        if (!(event.player instanceof ServerPlayer sp)) return;

        boolean hyperWill = sp.m_21023_(ModEffects.HYPER_WILL_MODE.get());

        // HyperWill XP tick
        if (hyperWill && sp.f_19797_ % 20 == 0) {
            // One XP per tick whose f_19797_ is a multiple of 20, with no chat message; at level 0
            // it takes 100 such ticks to reach level 1.
            addHyperXP(sp, HW_XP_PER_SECOND, false, "time");
        }

        // ---- SKY FLIGHT ----
        boolean enabledByMod = sp.getPersistentData().m_128471_("vongolafamily_sky_flight_enabled");
        // Sky flight is never granted here; the code below only takes it away while this flag is
        // set.
        if (!enabledByMod) return;

        boolean gloves = CuriosApi.getCuriosHelper().findFirstCurio(sp, ModItems.VONGOLA_GLOVES.get()).isPresent();
        boolean skyRing = CuriosApi.getCuriosHelper().findFirstCurio(sp, ModItems.SKY_VONGOLA_RING.get()).isPresent();

        // A player without the capability counts as having no Sky flame; the type match ignores
        // case.
        boolean skyFlame = sp.getCapability(FlameCapability.FLAME_CAPABILITY)
                .map(cap -> "Sky".equalsIgnoreCase(cap.getFlameType()))
                .orElse(false);

        // Losing any one of gloves, Sky ring, Sky flame or the Hyper Will effect sets both boolean
        // fields on m_150110_() to false, calls m_6885_ and clears the flag, so this runs once per
        // lapse and later ticks return at the flag check above.
        if (!gloves || !skyRing || !skyFlame || !hyperWill) {
            sp.m_150110_().f_35935_ = false;
            sp.m_150110_().f_35936_ = false;
            sp.m_6885_();
            sp.getPersistentData().m_128379_("vongolafamily_sky_flight_enabled", false);
        }
    }

    // ===== XP ON KILL =====
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().f_19853_.f_46443_) return;

        // Kills pay XP only when the source's m_7639_ is a ServerPlayer under HYPER_WILL_MODE; the
        // killed entity's m_7755_ text becomes the reason in the chat message.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer sp)) return;
        if (!sp.m_21023_(ModEffects.HYPER_WILL_MODE.get())) return;

        LivingEntity killed = event.getEntity();
        int xp = getKillXP(killed);

        addHyperXP(sp, xp, true, killed.m_7755_().getString());
    }

    @SubscribeEvent
    public static void onXBurnerServerTick(TickEvent.PlayerTickEvent event) {
    }

    // ===== DAMAGE BOOST IN HYPER WILL =====
    @SubscribeEvent
    public static void onHyperWillDamageBoost(LivingHurtEvent event) {
        // Adds a flat 0.25 per level whatever the hit, so level 4 adds 1.0.
        // HyperWillCombatEvents.onLivingHurt multiplies this same event and neither sets a
        // priority, so order matters: base 10 at level 5 gives 12 + 1.25 = 13.25 when multiplying
        // first, 11.25 × 1.2 = 13.5 when adding first.
        if (event.getEntity().f_19853_.f_46443_) return;

        if (!(event.getSource().m_7639_() instanceof ServerPlayer sp)) return;
        if (!sp.m_21023_(ModEffects.HYPER_WILL_MODE.get())) return;

        int level = sp.getPersistentData().m_128451_(HW_LEVEL);
        float bonus = level * 0.25f;
        event.setAmount(event.getAmount() + bonus);
    }

    // ===== X BURNER LOGIC =====
    // Луч по взгляду игрока: останавливается на первом ломаемом блоке, бьёт существ рядом с лучом
    private static void fireXBurner(ServerPlayer sp) {
        ServerLevel level = (ServerLevel) sp.f_19853_;
        Vec3 start = sp.m_20299_(1.0f).m_82549_(sp.m_20154_().m_82541_().m_82490_(0.6));
        Vec3 look = sp.m_20154_().m_82541_();

        double range = 18.0;
        double step = 0.5;
        double hitRadius = 0.8;
        float damage = 4.0f;

        // Samples d = 0, 0.5, ..., 18, which is 37 points; 0.5 adds exactly in binary, so 18.0
        // itself is reached.
        for (double d = 0.0; d <= range; d += step) {
            Vec3 p = start.m_82549_(look.m_82490_(d));

            level.m_8767_(ParticleTypes.f_123744_, p.f_82479_, p.f_82480_, p.f_82481_, 20, 0.1, 0.1, 0.1, 0.02);
            level.m_8767_(ParticleTypes.f_123755_, p.f_82479_, p.f_82480_, p.f_82481_, 6, 0.08, 0.08, 0.08, 0.005);

            int broken = 0;
            // With radius 0 the three loops visit only the block at center; a larger radius would
            // scan a (2r+1)-wide cube, stopping after two breaks through the labelled break.
            int radius = 0;
            BlockPos center = new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_);

            outer:
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        BlockPos bp = center.m_7918_(dx, dy, dz);
                        BlockState bs = level.m_8055_(bp);
                        if (bs.m_60795_()) continue;

                        float hardness = bs.m_60800_(level, bp);
                        // A block outside the 0 to 10 range of m_60800_ is passed over, so it
                        // neither stops the beam nor counts as broken.
                        if (hardness < 0.0f || hardness > 10.0f) continue;

                        level.m_46953_(bp, true, sp);
                        if (++broken >= 2) break outer;
                    }
                }
            }

            // The beam ends at the first step that breaks anything, before that step's entity
            // check, so creatures at that point are not hit.
            if (broken > 0) break;

            AABB box = new AABB(p.f_82479_ - hitRadius, p.f_82480_ - hitRadius, p.f_82481_ - hitRadius,
                    p.f_82479_ + hitRadius, p.f_82480_ + hitRadius, p.f_82481_ + hitRadius);
            List<LivingEntity> hits = level.m_6443_(LivingEntity.class, box, e -> e.m_6084_() && e != sp);

            // Boxes of half-width 0.8 at 0.5 spacing overlap, so one creature near the ray can be
            // listed at several steps and get m_6469_ with 4 damage each time; whether the repeats
            // land is up to m_6469_.
            if (!hits.isEmpty()) {
                DamageSource src = DamageSource.m_19344_(sp);
                for (LivingEntity target : hits) {
                    target.m_6469_(src, damage);
                    target.m_5997_(look.f_82479_ * 0.25, 0.02, look.f_82481_ * 0.25);
                }
            }
        }
    }
}
