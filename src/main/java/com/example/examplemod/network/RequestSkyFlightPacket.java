/*
 * Empty client-to-server request that gives the sender flight only when every check passes. The
 * checks are Vongola Gloves and the Sky ring equipped as curios, a flame type equal to "Sky"
 * ignoring case, and an active Hyper Will Mode effect. Each failed check returns silently with no
 * reply. On success it sets two flags on the player's m_150110_ object, calls m_6885_, and stores
 * a persistent sky-flight flag.
 */
package com.example.examplemod.network;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.effect.ModEffects;
import com.example.examplemod.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.CuriosApi;

public class RequestSkyFlightPacket {
    public RequestSkyFlightPacket() {}

    public static void encode(RequestSkyFlightPacket msg, FriendlyByteBuf buf) {}

    public static RequestSkyFlightPacket decode(FriendlyByteBuf buf) { return new RequestSkyFlightPacket(); }

    public static void handle(RequestSkyFlightPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;

            boolean hasGloves = CuriosApi.getCuriosHelper()
                    .findFirstCurio(sp, ModItems.VONGOLA_GLOVES.get())
                    .isPresent();
            boolean hasSkyRing = CuriosApi.getCuriosHelper()
                    .findFirstCurio(sp, ModItems.SKY_VONGOLA_RING.get())
                    .isPresent();

            if (!hasGloves || !hasSkyRing) return;

            // A missing capability maps to false, so such a player is refused just like one with a
            // non-Sky flame.
            boolean isSkyFlame = sp.getCapability(FlameCapability.FLAME_CAPABILITY).map(f -> "Sky".equalsIgnoreCase(f.getFlameType())).orElse(false);
            if (!isSkyFlame) return;

            // Must be under Hyper Will Mode (with Sky ring)
            if (!sp.m_21023_(ModEffects.HYPER_WILL_MODE.get())) return;

            // Grant flight
            sp.m_150110_().f_35936_ = true;
            sp.m_150110_().f_35935_ = true;
            sp.m_6885_();

            // Mark sky flight as enabled
            sp.getPersistentData().m_128379_("vongolafamily_sky_flight_enabled", true);
        });
        ctx.get().setPacketHandled(true);
    }

    public static void sendToServer() { ModNetwork.CHANNEL.sendToServer(new RequestSkyFlightPacket()); }
}
