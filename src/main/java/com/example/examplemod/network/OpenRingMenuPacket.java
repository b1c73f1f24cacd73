/*
 * Empty client-to-server request that opens the ring menu for the sender. sendToServer() is the
 * client-side entry point. On the server, handle() queues main-thread work that, for a non-null
 * sender, opens a RingMenu titled "Vongola Rings" through NetworkHooks.
 */
package com.example.examplemod.network;

import com.example.examplemod.rings.menu.RingMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class OpenRingMenuPacket {
    public OpenRingMenuPacket() {}

    public static void encode(OpenRingMenuPacket msg, FriendlyByteBuf buf) {}

    public static OpenRingMenuPacket decode(FriendlyByteBuf buf) { return new OpenRingMenuPacket(); }

    public static void handle(OpenRingMenuPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            // The provider lambda ignores its player argument and builds RingMenu from only the
            // window id and the inventory passed in by the open call.
            NetworkHooks.openScreen(sp, new SimpleMenuProvider((id, inv, p) -> new RingMenu(id, inv), Component.m_237113_("Vongola Rings")));
        });
        // Marked handled at once; the queued work runs later on the main thread.
        ctx.get().setPacketHandled(true);
    }

    public static void sendToServer() { ModNetwork.CHANNEL.sendToServer(new OpenRingMenuPacket()); }
}
