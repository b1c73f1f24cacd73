package com.example.examplemod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * X Burner (Sky): releasing the key ends the charge that StartXBurnerChargePacket started. Firing
 * already under way is left to run out, as XBurnerChargeServerTick handles it.
 */
public class StopXBurnerChargePacket {
    public StopXBurnerChargePacket() {}

    public static void encode(StopXBurnerChargePacket msg, FriendlyByteBuf buf) {}

    public static StopXBurnerChargePacket decode(FriendlyByteBuf buf) {
        return new StopXBurnerChargePacket();
    }

    public static void handle(StopXBurnerChargePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            sp.getPersistentData().m_128379_("vongolafamily_xburner_charging", false);
        });
        ctx.get().setPacketHandled(true);
    }
}
