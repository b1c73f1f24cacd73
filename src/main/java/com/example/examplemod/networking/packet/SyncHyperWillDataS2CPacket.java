/*
 * Copies three ints (level, xp and needed) from the server to the client. On the client's main
 * thread they are stored in ClientHyperWillData.
 */
package com.example.examplemod.networking.packet;

import com.example.examplemod.client.ClientHyperWillData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncHyperWillDataS2CPacket {

    private final int level;
    private final int xp;
    private final int needed;

    public SyncHyperWillDataS2CPacket(int level, int xp, int needed) {
        this.level = level;
        this.xp = xp;
        this.needed = needed;
    }

    /**
     * The write order level, xp, needed must match the read order in decode.
     */
    public static void encode(SyncHyperWillDataS2CPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.level);
        buf.writeInt(msg.xp);
        buf.writeInt(msg.needed);
    }

    public static SyncHyperWillDataS2CPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the three readInt calls fill level, xp and
        // needed in the order encode wrote them.
        return new SyncHyperWillDataS2CPacket(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(SyncHyperWillDataS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientHyperWillData.set(msg.level, msg.xp, msg.needed);
        });
        ctx.get().setPacketHandled(true);
    }
}
