/*
 * Builds one Forge SimpleChannel and registers nine packets on it: three server-to-client sync
 * packets and six client-to-server packets, each with an encoder, a decoder and a handler run on
 * the main thread. register() must run before sendToPlayer or sendToServer, because both use
 * INSTANCE, which stays null until then. Each message's ID comes from id(), so it is set by the
 * order of the messageBuilder calls. The version string is the only check the channel makes, so
 * two builds with the same version but a different message order would map the same ID to
 * different classes.
 */
package com.example.examplemod.networking;

import com.example.examplemod.network.CycleSistemaCaiModePacket;
import com.example.examplemod.network.StartSistemaCaiHoldPacket;
import com.example.examplemod.network.StartXBurnerChargePacket;
import com.example.examplemod.network.StopSistemaCaiHoldPacket;
import com.example.examplemod.network.StopXBurnerChargePacket;
import com.example.examplemod.network.TriggerRingAbilityPacket;
import com.example.examplemod.networking.packet.SyncAbilityCooldownS2CPacket;
import com.example.examplemod.networking.packet.SyncFlameDataS2CPacket;
import com.example.examplemod.networking.packet.SyncHyperWillDataS2CPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {

    /**
     * Both sides accept only a string equal to this one, so a peer that lacks the channel or
     * reports another version is refused.
     */
    private static final String PROTOCOL_VERSION = "1.0";
    private static SimpleChannel INSTANCE;
    private static int PACKET_ID = 0;

    /**
     * Returns the current value and then increments it, so the registrations get 0
     * (SyncHyperWillDataS2CPacket), 1 (SyncFlameDataS2CPacket), 2 (SyncAbilityCooldownS2CPacket),
     * and so on up to 8 (CycleSistemaCaiModePacket).
     */
    private static int id() {
        return PACKET_ID++;
    }

    public static void register() {
        // The channel is named vongolafamily:messages, and a peer must register a channel under
        // that same name to exchange these packets.
        INSTANCE = NetworkRegistry.ChannelBuilder.named(
                new ResourceLocation("vongolafamily", "messages"))
                .networkProtocolVersion(() -> PROTOCOL_VERSION)
                .clientAcceptedVersions(PROTOCOL_VERSION::equals)
                .serverAcceptedVersions(PROTOCOL_VERSION::equals)
                .simpleChannel();

        // Server -> Client
        INSTANCE.messageBuilder(SyncHyperWillDataS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncHyperWillDataS2CPacket::encode)
                .decoder(SyncHyperWillDataS2CPacket::decode)
                .consumerMainThread(SyncHyperWillDataS2CPacket::handle)
                .add();

        // Server -> Client
        INSTANCE.messageBuilder(
                SyncFlameDataS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncFlameDataS2CPacket::toBytes)
                .decoder(SyncFlameDataS2CPacket::new)
                .consumerMainThread(SyncFlameDataS2CPacket::handle)
                .add();

        // Server -> Client (cooldown)
        INSTANCE.messageBuilder(SyncAbilityCooldownS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncAbilityCooldownS2CPacket::encode)
                .decoder(SyncAbilityCooldownS2CPacket::decode)
                .consumerMainThread(SyncAbilityCooldownS2CPacket::handle)
                .add();

        // The remaining registrations are client-to-server, so their handlers run on the server's
        // main thread.
        INSTANCE.messageBuilder(StopSistemaCaiHoldPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(StopSistemaCaiHoldPacket::encode)
                .decoder(StopSistemaCaiHoldPacket::decode)
                .consumerMainThread(StopSistemaCaiHoldPacket::handle)
                .add();

        INSTANCE.messageBuilder(StartXBurnerChargePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(StartXBurnerChargePacket::encode)
                .decoder(StartXBurnerChargePacket::decode)
                .consumerMainThread(StartXBurnerChargePacket::handle)
                .add();

        INSTANCE.messageBuilder(StopXBurnerChargePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(StopXBurnerChargePacket::encode)
                .decoder(StopXBurnerChargePacket::decode)
                .consumerMainThread(StopXBurnerChargePacket::handle)
                .add();

        INSTANCE.messageBuilder(TriggerRingAbilityPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(TriggerRingAbilityPacket::encode)
                .decoder(TriggerRingAbilityPacket::decode)
                .consumerMainThread(TriggerRingAbilityPacket::handle)
                .add();

        INSTANCE.messageBuilder(StartSistemaCaiHoldPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(StartSistemaCaiHoldPacket::encode)
                .decoder(StartSistemaCaiHoldPacket::decode)
                .consumerMainThread(StartSistemaCaiHoldPacket::handle)
                .add();

        INSTANCE.messageBuilder(CycleSistemaCaiModePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(CycleSistemaCaiModePacket::encode)
                .decoder(CycleSistemaCaiModePacket::decode)
                .consumerMainThread(CycleSistemaCaiModePacket::handle)
                .add();
    }

    /**
     * Sends PLAY_TO_CLIENT over player.f_8906_.f_9742_. It only works for classes registered above
     * with that direction, which are the three sync packets.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.sendTo(message, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * Used on the client for the six PLAY_TO_SERVER packets. Passing a class that was not
     * registered here fails inside the channel.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
