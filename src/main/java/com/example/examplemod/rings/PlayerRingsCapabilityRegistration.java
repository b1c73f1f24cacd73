/*
 * Registers PlayerRings as a capability type on the mod event bus. This is what lets
 * CapabilityManager.get in PlayerRingsProvider give PLAYER_RINGS a usable capability.
 */
package com.example.examplemod.rings;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayerRingsCapabilityRegistration {

    @SubscribeEvent
    public static void registerCaps(RegisterCapabilitiesEvent e) {
        e.register(PlayerRings.class);
    }
}
