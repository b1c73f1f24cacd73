/*
 * Binds the ring menu type to RingMenuScreen during client setup, so when the server opens that
 * menu the client builds this screen for it. The binding runs inside enqueueWork so it executes on
 * the main thread.
 */
package com.example.examplemod.client;

import com.example.examplemod.rings.menu.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "vongolafamily", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.RING_MENU.get(), (menu, inv, title) -> new RingMenuScreen(menu, inv, title));
        });
    }
}
