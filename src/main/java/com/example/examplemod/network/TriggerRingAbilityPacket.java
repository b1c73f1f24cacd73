/*
 * Empty client-to-server trigger for ring abilities. The server drops the request while the game
 * time is before the lock deadline that CycleSistemaCaiModePacket stores. It then reads the flame
 * type and returns for Sky or Storm, which use their own packets; for any other type the handler
 * ends with no further effect.
 */
package com.example.examplemod.network;

import com.example.examplemod.capability.FlameCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Ring ability trigger (client -> server).
 */
public class TriggerRingAbilityPacket {
    public TriggerRingAbilityPacket() {}

    public static void encode(TriggerRingAbilityPacket msg, FriendlyByteBuf buf) {}

    public static TriggerRingAbilityPacket decode(FriendlyByteBuf buf) { return new TriggerRingAbilityPacket(); }

    public static void handle(TriggerRingAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            // Ignore casting right after a mode switch.
            long now = sp.f_19853_.m_46467_();
            long lockUntil = sp.getPersistentData().m_128454_("vongolafamily_mode_switch_lock");
            // Example: a mode switch at tick 500 stores 502, so triggers at ticks 500 and 501 are
            // ignored and one at 502 goes on.
            if (now < lockUntil) return;

            sp.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(f -> {
                // A null flame type becomes the empty string, which matches neither check below.
                String ft = (f.getFlameType() == null) ? "" : f.getFlameType();

                // Sky and Storm use their own packets.
                if ("Sky".equalsIgnoreCase(ft)) return;
                if ("Storm".equalsIgnoreCase(ft)) return;

            });
        });
        ctx.get().setPacketHandled(true);
    }
}
