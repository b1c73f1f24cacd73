/*
 * Client-to-server message carrying one active flag, written and read as a single boolean.
 * ModNetwork registers it with consumerMainThread. handle() queues an empty task and marks the
 * packet handled, so receiving one changes no state.
 */
package com.example.examplemod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class XBurnerPacket {

    private final boolean active;

    public XBurnerPacket(boolean active) {
        this.active = active;
    }

    public static void encode(XBurnerPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
    }

    public static XBurnerPacket decode(FriendlyByteBuf buf) {
        return new XBurnerPacket(buf.readBoolean());
    }

    public static void handle(XBurnerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
        });
        ctx.get().setPacketHandled(true);
    }
}
