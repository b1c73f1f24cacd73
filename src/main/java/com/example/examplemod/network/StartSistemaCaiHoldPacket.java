/*
 * Empty client-to-server request that starts the Storm flame's Sistema C.A.I. ability. The server
 * requires a "Storm" flame type and the Storm ring as a curio, then branches on the stored mode,
 * with null treated as STORM. LIGHTNING_STORM fires a bolt on a 10-tick cooldown, and STORM_CLOUD
 * spends 4 TNT on an area blast with an 80-tick cooldown sent to the client. STORM and STORM_RAIN
 * spend 1 TNT and set a holding flag, while STORM_SUN sets that flag and zeroes a charge
 * accumulator at no cost. Cooldowns and hold state are kept in the player's persistent data as
 * game-tick deadlines.
 */
package com.example.examplemod.network;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.capability.IFlame;
import com.example.examplemod.entity.LightningStormBoltEntity;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.networking.ModMessages;
import com.example.examplemod.networking.packet.SyncAbilityCooldownS2CPacket;
import com.mojang.math.Vector3f;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class StartSistemaCaiHoldPacket {
    public StartSistemaCaiHoldPacket() {}

    public static void encode(StartSistemaCaiHoldPacket msg, FriendlyByteBuf buf) {}

    public static StartSistemaCaiHoldPacket decode(FriendlyByteBuf buf) {
        return new StartSistemaCaiHoldPacket();
    }

    /**
     * True when the curios helper finds the item in a curio slot; ordinary inventory slots play no
     * part here.
     */
    private static boolean hasEquippedItem(ServerPlayer sp, Item item) {
        return CuriosApi.getCuriosHelper().findFirstCurio(sp, item).isPresent();
    }

    public static void handle(StartSistemaCaiHoldPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            sp.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(f -> {
                // A null flame type becomes the empty string, so the case-insensitive comparison
                // rejects it instead of failing.
                String ft = (f.getFlameType() == null) ? "" : f.getFlameType();
                if (!"Storm".equalsIgnoreCase(ft)) return;
                boolean hasStormRing = hasEquippedItem(sp, ModItems.STORM_VONGOLA_RING.get());
                if (!hasStormRing) return;

                // Choose behavior based on current Storm mode.
                IFlame.SistemaCaiMode mode = f.getSistemaCaiMode();
                if (mode == null) mode = IFlame.SistemaCaiMode.STORM;
                // Game time in ticks; each cooldown key holds the first tick at which that ability
                // may run again.
                long now = sp.f_19853_.m_46467_();

                if (mode == IFlame.SistemaCaiMode.LIGHTNING_STORM) {
                    // Single-shot, 0.5s (10 tick) cooldown.
                    long next = sp.getPersistentData().m_128454_("vongolafamily_lightning_storm_cd");
                    // Example: a cast at tick 1000 stores 1010, so a request at 1005 is dropped
                    // silently and one at 1010 fires.
                    if (now < next) return;
                    fireLightningStormBolt(sp);
                    // The cooldown is written only after the bolt is spawned and is counted from
                    // the request tick.
                    sp.getPersistentData().m_128356_("vongolafamily_lightning_storm_cd", now + 10L);
                    return;
                }

                if (mode == IFlame.SistemaCaiMode.STORM_CLOUD) {
                    // 4-second cooldown.
                    long next = sp.getPersistentData().m_128454_("vongolafamily_storm_cloud_cd");
                    // Unlike the lightning branch, a blocked Storm Cloud request resends the
                    // stored end tick, so the client's cooldown matches the server's.
                    if (now < next) {
                        // Re-sync the remaining cooldown to the client.
                        ModMessages.sendToPlayer(new SyncAbilityCooldownS2CPacket(next), sp);
                        return;
                    }
                    // Clear any leftover hold state from a previous cast.
                    sp.getPersistentData().m_128379_("vongolafamily_cai_holding", false);
                    // With the line above, this runs before the TNT check, so even a request
                    // refused for lack of TNT ends any hold and zeroes the Sun accumulator.
                    sp.getPersistentData().m_128473_("vongolafamily_cai_hold_next");
                    sp.getPersistentData().m_128350_("vongolafamily_sun_accum", 0f);

                    // consume 4 TNT
                    if (!hasAtLeast(sp, Items.f_41996_, 4)) {
                        sp.m_5661_(Component.m_237113_("You need 4 TNT to use Storm Cloud."), true);
                        return;
                    }
                    // hasAtLeast only counts and consume only removes, so the cost is confirmed
                    // before anything is taken.
                    consume(sp, Items.f_41996_, 4);

                    fireStormCloudAOE(sp);
                    // 80 ticks is the 4-second cooldown. The same end tick also goes into the
                    // ready cooldown key; for example, a cast at tick 2000 sets both keys to 2080.
                    long cdEnd = now + 80L;
                    sp.getPersistentData().m_128356_("vongolafamily_storm_cloud_cd", cdEnd);
                    sp.getPersistentData().m_128356_("vongolafamily_ready_cd", cdEnd);
                    // Push the new cooldown to the client.
                    ModMessages.sendToPlayer(new SyncAbilityCooldownS2CPacket(cdEnd), sp);
                    return;
                }

                // STORM and STORM_RAIN share one path. If the holding flag is already set, the
                // request returns before the TNT check, so a repeated press costs nothing;
                // otherwise one TNT is taken and the flag is set.
                if (mode == IFlame.SistemaCaiMode.STORM || mode == IFlame.SistemaCaiMode.STORM_RAIN) {
                    // Prevent stacking holds
                    if (sp.getPersistentData().m_128471_("vongolafamily_cai_holding")) return;

                    // consume 1 TNT
                    if (!hasAtLeast(sp, Items.f_41996_, 1)) {
                        sp.m_5661_(Component.m_237113_("You need TNT to use Sistema C.A.I."), true);
                        return;
                    }
                    consume(sp, Items.f_41996_, 1);

                    // Storm / Storm Rain HOLD ability.
                    sp.getPersistentData().m_128379_("vongolafamily_cai_holding", true);
                    return;
                }

                // Storm Sun: start charging. (No TNT cost.)
                if (mode == IFlame.SistemaCaiMode.STORM_SUN) {
                    // Same stacking guard as the hold modes; the accumulator is zeroed only when a
                    // new charge begins.
                    if (sp.getPersistentData().m_128471_("vongolafamily_cai_holding")) return;
                    sp.getPersistentData().m_128379_("vongolafamily_cai_holding", true);
                    sp.getPersistentData().m_128350_("vongolafamily_sun_accum", 0f);
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Spawns a bolt owned by the player, 0.7 blocks ahead of the eyes along look's horizontal
     * components and 0.1 below eye height. It moves at look scaled by 2.5 and deals 12 damage. Does
     * nothing outside a server level.
     */
    private static void fireLightningStormBolt(ServerPlayer sp) {
        if (!(sp.f_19853_ instanceof ServerLevel lvl)) return;
        LightningStormBoltEntity bolt = new LightningStormBoltEntity(ModEntities.LIGHTNING_STORM_BOLT.get(), lvl);
        bolt.m_5602_(sp);
        // Spawn in front of the player, then launch.
        Vec3 look = sp.m_20154_().m_82541_();
        double speed = 2.5D; // fast projectile
        // Spawn slightly in front of the eyes.
        bolt.m_6034_(sp.m_20185_() + look.f_82479_ * 0.7D,
                sp.m_20188_() - 0.1D,
                sp.m_20189_() + look.f_82481_ * 0.7D);
        // Current and previous rotation are both set to the player's angles, so they match on the
        // bolt's first tick.
        bolt.m_146922_(sp.m_146908_());
        bolt.m_146926_(sp.m_146909_());
        bolt.f_19859_ = bolt.m_146908_();
        bolt.f_19860_ = bolt.m_146909_();
        bolt.m_20256_(look.m_82490_(speed));
        bolt.setDamage(12.0f);
        lvl.m_7967_(bolt);
    }

    /**
     * Spawns red and purple dust around the player, then deals 8 damage to each living entity
     * other than the player that is inside the player's bounding box grown by 6 and passes
     * m_6084_. Does nothing outside a server level.
     */
    private static void fireStormCloudAOE(ServerPlayer sp) {
        if (!(sp.f_19853_ instanceof ServerLevel lvl)) return;
        double radius = 6.0D;
        float damage = 8.0f;

        // Red and purple dust burst.
        DustParticleOptions red =
                new DustParticleOptions(new Vector3f(1.0f, 0.05f, 0.05f), 1.6f);
        DustParticleOptions purple =
                new DustParticleOptions(new Vector3f(0.75f, 0.20f, 1.0f), 1.6f);
        // Six rounds of 80 particles per colour gives 960 in all, spread 3.3 blocks horizontally
        // (6 × 0.55) and 1.2 vertically around a point one block above the player's y.
        for (int i = 0; i < 6; i++) {
            lvl.m_8767_(red,
                    sp.m_20185_(), sp.m_20186_() + 1.0D, sp.m_20189_(),
                    80,
                    radius * 0.55D, 1.2D, radius * 0.55D,
                    0.02D);
            lvl.m_8767_(purple,
                    sp.m_20185_(), sp.m_20186_() + 1.0D, sp.m_20189_(),
                    80,
                    radius * 0.55D, 1.2D, radius * 0.55D,
                    0.02D);
        }

        // The area is a box, not a sphere, so its corners reach farther than 6 blocks
        // horizontally.
        AABB box = sp.m_20191_().m_82400_(radius);
        List<LivingEntity> hits = lvl.m_6443_(
                LivingEntity.class,
                box,
                e -> e.m_6084_() && e != sp
        );

        DamageSource src = DamageSource.m_19344_(sp);
        for (LivingEntity t : hits) {
            t.m_6469_(src, damage);
        }
    }

    /**
     * Adds up the sizes of matching stacks in the f_35974_ list and returns as soon as the total
     * reaches count. For example, stacks of 3 and 2 TNT satisfy a count of 4 at the second stack.
     */
    private static boolean hasAtLeast(ServerPlayer sp, Item item, int count) {
        int found = 0;
        for (ItemStack s : sp.m_150109_().f_35974_) {
            if (s.m_150930_(item)) {
                found += s.m_41613_();
                if (found >= count) return true;
            }
        }
        return false;
    }

    private static void consume(ServerPlayer sp, Item item, int count) {
        // Callers run hasAtLeast first, so the required number of matching items was counted just
        // before this removal.
        sp.m_150109_().m_36022_(s -> s.m_150930_(item), count, sp.f_36095_.m_39730_());
    }
}
