/*
 * Client-to-server request with no payload that moves the player to the next Sistema C.A.I. mode.
 * On the server thread it cycles the mode in the flame capability and treats a null mode as STORM.
 * It then stores a lock deadline two ticks ahead, which TriggerRingAbilityPacket checks before
 * casting, and reports the new mode in chat with underscores shown as spaces.
 */
package com.example.examplemod.network;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.capability.IFlame;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CycleSistemaCaiModePacket {

    public CycleSistemaCaiModePacket() {}

    /**
     * Nothing is written because the packet has no fields; decode builds a fresh instance to
     * match.
     */
    public static void encode(CycleSistemaCaiModePacket msg, FriendlyByteBuf buf) {}

    public static CycleSistemaCaiModePacket decode(FriendlyByteBuf buf) {
        return new CycleSistemaCaiModePacket();
    }

    public static void handle(CycleSistemaCaiModePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) {
                return;
            }

            sp.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(f -> {
                f.cycleSistemaCaiMode();
		IFlame.SistemaCaiMode mode = f.getSistemaCaiMode();
		// The fallback keeps mode.name() from failing on a null mode; for example, LIGHTNING_STORM
		// is printed as "LIGHTNING STORM".
		if (mode == null) mode = IFlame.SistemaCaiMode.STORM;

                // Briefly block ring ability triggers right after a mode switch.
                sp.getPersistentData().m_128356_("vongolafamily_mode_switch_lock", sp.f_19853_.m_46467_() + 2);

                // Show the new mode name in chat.
                sp.m_5661_(Component.m_237113_("Sistema C.A.I. Mode: " + mode.name().replace('_', ' ')), false);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
