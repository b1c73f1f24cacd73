package com.example.examplemod.capability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FlameCapability {
    /**
     * The capability only holds IFlame once register below has handled RegisterCapabilitiesEvent.
     */
    public static final Capability<IFlame> FLAME_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    // Simple register method; make sure this class is registered on the mod event bus
    public static class Event {
        @SubscribeEvent
        public static void register(RegisterCapabilitiesEvent event) {
            event.register(IFlame.class);
        }
    }
}
