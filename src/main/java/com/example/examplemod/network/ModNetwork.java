/*
 * Creates the mod's single channel and registers packet types on it with sequential ids. Client
 * and server both accept only the protocol string "1", so a peer that reports any other value is
 * rejected. register() must run before any packet is sent. Ids come from call order, so both sides
 * need the same registration sequence.
 */
package com.example.examplemod.network;

import com.example.examplemod.networking.packet.SyncAbilityCooldownS2CPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Version string compared on both sides; changing it makes peers that still use the old value
     * incompatible.
     */
    private static final String PROTOCOL = "1";
public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("vongolafamily", "main"),
            () -> PROTOCOL,
            v -> PROTOCOL.equals(v),
            v -> PROTOCOL.equals(v)
    );

    public static void register() {
        // Ids start at 0 and go up by one per registration: OpenRingMenu 0, RequestSkyFlight 1,
        // SyncAbilityCooldown 2, TriggerRingAbility 3, SyncRingEquipped 4, XBurner 5. Inserting a
        // registration in the middle shifts every later id.
        int id = 0;
        CHANNEL.registerMessage(id++, OpenRingMenuPacket.class, OpenRingMenuPacket::encode, OpenRingMenuPacket::decode, OpenRingMenuPacket::handle);
        CHANNEL.registerMessage(id++, RequestSkyFlightPacket.class, RequestSkyFlightPacket::encode, RequestSkyFlightPacket::decode, RequestSkyFlightPacket::handle);
        CHANNEL.registerMessage(id++, SyncAbilityCooldownS2CPacket.class, SyncAbilityCooldownS2CPacket::encode, SyncAbilityCooldownS2CPacket::decode, SyncAbilityCooldownS2CPacket::handle);
	// Ring ability trigger (client -> server)
	CHANNEL.registerMessage(id++, TriggerRingAbilityPacket.class, TriggerRingAbilityPacket::encode, TriggerRingAbilityPacket::decode, TriggerRingAbilityPacket::handle);
	
    // Client needs to know whether ANY ring is equipped
    CHANNEL.registerMessage(id++, SyncRingEquippedPacket.class, SyncRingEquippedPacket::encode, SyncRingEquippedPacket::decode, SyncRingEquippedPacket::handle);

        // Sky X-Burner (client -> server)
	CHANNEL.messageBuilder(XBurnerPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
		.encoder(XBurnerPacket::encode)
		.decoder(XBurnerPacket::decode)
        .consumerMainThread(XBurnerPacket::handle)
        .add();
    }
}
