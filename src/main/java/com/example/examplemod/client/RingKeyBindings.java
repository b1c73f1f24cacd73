/*
 * Creates three key mappings with default keys R, V and G under one shared category, and registers
 * them when the mod bus fires RegisterKeyMappingsEvent. The public static fields stay null until
 * that event runs, so code must read them only after registration.
 */
package com.example.examplemod.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class RingKeyBindings {

    // Opens the Ring Menu
    public static KeyMapping OPEN_RING_MENU;

    // Primary ring ability
    public static KeyMapping ACTIVATE_RING_ABILITY;

    // Secondary ring ability
    public static KeyMapping ACTIVATE_SECONDARY_ABILITY;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {

        // Default: R
        OPEN_RING_MENU = new KeyMapping(
                "key.vongolafamily.open_ring_menu",
                GLFW.GLFW_KEY_R,
                "key.categories.vongolafamily"
        );
        // Each mapping must be passed to the event; one that is only constructed would not appear
        // in the game's controls list.
        event.register(OPEN_RING_MENU);

        // Default: V (primary)
        ACTIVATE_RING_ABILITY = new KeyMapping(
                "key.vongolafamily.activate_ring_ability",
                GLFW.GLFW_KEY_V,
                "key.categories.vongolafamily"
        );
        event.register(ACTIVATE_RING_ABILITY);

        // Default: G (secondary)
        ACTIVATE_SECONDARY_ABILITY = new KeyMapping(
                "key.vongolafamily.activate_secondary_ability",
                GLFW.GLFW_KEY_G,
                "key.categories.vongolafamily"
        );
        event.register(ACTIVATE_SECONDARY_ABILITY);
    }
}
