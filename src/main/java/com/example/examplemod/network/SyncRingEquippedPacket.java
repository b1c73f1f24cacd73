/*
 * Server-to-client message carrying one boolean, written with writeBoolean and read back with
 * readBoolean. On the client it is applied on the main thread by storing the value in
 * ClientRingData, replacing the previous value.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.ClientRingData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client sync: whether ANY Vongola ring is currently equipped.
 */
public class SyncRingEquippedPacket {
    /**
     * Final and set once in the constructor; only encode and handle read it.
     */
    private final boolean hasAnyRingEquipped;

    public SyncRingEquippedPacket(boolean hasAnyRingEquipped) {
        this.hasAnyRingEquipped = hasAnyRingEquipped;
    }

    public static void encode(SyncRingEquippedPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.hasAnyRingEquipped);
    }

    public static SyncRingEquippedPacket decode(FriendlyByteBuf buf) {
        return new SyncRingEquippedPacket(buf.readBoolean());
    }

    public static void handle(SyncRingEquippedPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Each arrival overwrites the client-side flag with no comparison to the previous
            // value.
            ClientRingData.setHasAnyRingEquipped(msg.hasAnyRingEquipped);
        });
        ctx.get().setPacketHandled(true);
    }
}
