package com.example.examplemod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server release of the Sistema C.A.I. key with no payload. Ends the hold that
 * StartSistemaCaiHoldPacket started, so SistemaCaiHoldServerTick stops on the next tick.
 */
public class StopSistemaCaiHoldPacket {
    public StopSistemaCaiHoldPacket() {}

    public static void encode(StopSistemaCaiHoldPacket msg, FriendlyByteBuf buf) {}

    public static StopSistemaCaiHoldPacket decode(FriendlyByteBuf buf) {
        return new StopSistemaCaiHoldPacket();
    }

    public static void handle(StopSistemaCaiHoldPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            sp.getPersistentData().m_128379_("vongolafamily_cai_holding", false);
        });
        ctx.get().setPacketHandled(true);
    }
}
