/*
 * Empty client-to-server request that starts the Sky flame's X Burner charge. The server checks,
 * in order, for a "Sky" flame type, the Hyper Will Mode effect, the player standing on the ground,
 * and both the Sky ring and the gloves as curios; any failure returns silently. On success it
 * writes a charging flag, the start tick and the player's current yaw and pitch into persistent
 * data. This packet only writes that state and sends no reply.
 */
package com.example.examplemod.network;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.effect.ModEffects;
import com.example.examplemod.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * X Burner (Sky): starts charging on the server and locks aim.
 */
public class StartXBurnerChargePacket {
    public StartXBurnerChargePacket() {}

    public static void encode(StartXBurnerChargePacket msg, FriendlyByteBuf buf) {}

    public static StartXBurnerChargePacket decode(FriendlyByteBuf buf) {
        return new StartXBurnerChargePacket();
    }

    private static boolean hasEquippedItem(ServerPlayer sp, Item item) {
        return CuriosApi.getCuriosHelper().findFirstCurio(sp, item).isPresent();
    }

    public static void handle(StartXBurnerChargePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            sp.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(f -> {
                // A null flame type becomes the empty string and fails the Sky check.
                String ft = (f.getFlameType() == null) ? "" : f.getFlameType();
                if (!"Sky".equalsIgnoreCase(ft)) return;

                // Must be under Hyper Will Mode
                if (!sp.m_21023_(ModEffects.HYPER_WILL_MODE.get())) return;

                // Cannot cast while mid-air
                if (!sp.m_20096_()) return;

                boolean hasRing = hasEquippedItem(sp, ModItems.SKY_VONGOLA_RING.get());
                boolean hasGloves = hasEquippedItem(sp, ModItems.VONGOLA_GLOVES.get());
                if (!hasRing || !hasGloves) return;

                long now = sp.f_19853_.m_46467_();
                // A repeat request during a charge overwrites the start tick and the lock angles,
                // so the charge restarts from the current tick.
                sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", true);
                // Store the charge start time.
                sp.getPersistentData().m_128356_("vongolafamily_xburner_charge_start", now);

                // lock direction (server side)
                sp.getPersistentData().m_128350_("vongolafamily_xburner_lock_yaw", sp.m_146908_());
                // Yaw and pitch are copied as floats at request time, so later mouse movement does
                // not change the stored values.
                sp.getPersistentData().m_128350_("vongolafamily_xburner_lock_pitch", sp.m_146909_());

            });
        });
        ctx.get().setPacketHandled(true);
    }
}
