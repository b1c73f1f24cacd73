/*
 * Sends a flame type string and a particle timer from the server to the client, where both are
 * stored in ClientFlameData. Unlike the other two sync packets, it encodes with an instance method
 * and decodes through a buffer constructor.
 */
package com.example.examplemod.networking.packet;

import com.example.examplemod.client.ClientFlameData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncFlameDataS2CPacket {

    private final String flameType;
    private final int particleTimer;

    public SyncFlameDataS2CPacket(String flameType, int particleTimer) {
        this.flameType = flameType;
        this.particleTimer = particleTimer;
    }

    /**
     * Reads in the same order toBytes writes, the string with m_130277_ and then the int. Swapping
     * either side's order would misread the bytes.
     */
    public SyncFlameDataS2CPacket(FriendlyByteBuf buf) {
        this.flameType = buf.m_130277_();
        this.particleTimer = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(flameType);
        buf.writeInt(particleTimer);
    }

    /**
     * ModMessages registers this as a consumer, so the returned boolean is discarded there.
     */
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The ClientFlameData call only runs when the physical side is the client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                ClientFlameData.set(flameType, particleTimer);
            });
        });
        return true;
    }
}
