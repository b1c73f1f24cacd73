/*
 * Carries one long, the tick at which an ability cooldown ends, from the server to the client. On
 * the client's main thread it is handed to ClientAbilityData.
 */
package com.example.examplemod.networking.packet;

import com.example.examplemod.client.ClientAbilityData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncAbilityCooldownS2CPacket {

    private final long cooldownEndTick;

    public SyncAbilityCooldownS2CPacket(long cooldownEndTick) {
        this.cooldownEndTick = cooldownEndTick;
    }

    public static void encode(SyncAbilityCooldownS2CPacket msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.cooldownEndTick);
    }

    /**
     * Reads back the single 8-byte long that encode wrote, so the value reaches the client
     * unchanged.
     */
    public static SyncAbilityCooldownS2CPacket decode(FriendlyByteBuf buf) {
        return new SyncAbilityCooldownS2CPacket(buf.readLong());
    }

    public static void handle(SyncAbilityCooldownS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // If f_91073_ or f_91074_ is null when the work runs, the value is dropped rather than
            // kept for later.
            if (mc.f_91073_ == null || mc.f_91074_ == null) return;

            ClientAbilityData.setCooldownEndClientTick(msg.cooldownEndTick);
        });
        // The packet is marked handled at once, while the queued work runs later on the main
        // thread.
        ctx.get().setPacketHandled(true);
    }
}
