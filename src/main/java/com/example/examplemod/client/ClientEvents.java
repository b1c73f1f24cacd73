/*
 * Polls two key bindings once per client tick. A single press of the ring-menu key asks the server
 * to open the menu. For the secondary-ability key, the held state is compared with the previous
 * tick's, so one start packet goes out on press and one stop packet on release.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.OpenRingMenuPacket;
import com.example.examplemod.network.XBurnerPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT)
public class ClientEvents {

    private static boolean wasXBurnerDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase keeps this work to once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Skips ticks with no player or level, such as on the title screen.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Ring menu (single press)
        if (RingKeyBindings.OPEN_RING_MENU != null && RingKeyBindings.OPEN_RING_MENU.m_90859_()) {
            OpenRingMenuPacket.sendToServer();
        }

        // X-Burner charge (hold)
        if (RingKeyBindings.ACTIVATE_SECONDARY_ABILITY != null) {
            boolean down = RingKeyBindings.ACTIVATE_SECONDARY_ABILITY.m_90857_();
            
            if (down && !wasXBurnerDown) {
                // Key just pressed
                ModNetwork.CHANNEL.sendToServer(new XBurnerPacket(true));
            }
            if (!down && wasXBurnerDown) {
                // Key just released
                ModNetwork.CHANNEL.sendToServer(new XBurnerPacket(false));
            }
            // Remembered for the next tick's edge check, so a key held across many ticks sends
            // nothing more.
            wasXBurnerDown = down;
        }
    }
}
