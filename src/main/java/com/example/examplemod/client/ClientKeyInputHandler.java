/*
 * Turns raw key events for the ring-ability and secondary-ability bindings into server packets
 * sent through ModMessages. When Shift is held, the ring key only cycles the Sistema CAI mode on
 * press. Otherwise a press starts a hold and triggers the ability, and a release stops the hold.
 * The secondary key starts X-Burner charging on press and stops it on release. Repeat events from
 * a held key match neither press nor release, so they send nothing.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.CycleSistemaCaiModePacket;
import com.example.examplemod.network.StartSistemaCaiHoldPacket;
import com.example.examplemod.network.StartXBurnerChargePacket;
import com.example.examplemod.network.StopSistemaCaiHoldPacket;
import com.example.examplemod.network.StopXBurnerChargePacket;
import com.example.examplemod.network.TriggerRingAbilityPacket;
import com.example.examplemod.networking.ModMessages;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientKeyInputHandler {
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // With no player yet, as on the title screen, there is no server to send to.
        if (Minecraft.m_91087_().f_91074_ == null) return;
        int key = event.getKey();
        int action = event.getAction();
        // While a screen (chat, inventory, a menu) is open its typing presses nothing here; a
        // release still goes out, so a hold begun before the screen opened can end.
        if (Minecraft.m_91087_().f_91080_ != null && action != GLFW.GLFW_RELEASE) return;
        // Shift + press = cycle mode; press = start hold and trigger ability; release = stop hold
        if (key == RingKeyBindings.ACTIVATE_RING_ABILITY.getKey().m_84873_()) {
            // Shift is read from the event's own modifier bits, not from the current keyboard
            // state.
            boolean shiftDown = (event.getModifiers() & GLFW.GLFW_MOD_SHIFT) != 0;
            if (shiftDown) {
                if (action == GLFW.GLFW_PRESS) {
                    ModMessages.sendToServer(new CycleSistemaCaiModePacket());
                }
                // Shift events on this key end here, so they never start or stop a hold.
                return;
            }
            if (action == GLFW.GLFW_PRESS) {
                ModMessages.sendToServer(new StartSistemaCaiHoldPacket());
                // A press sends both the hold start and the trigger; a release sends only the
                // stop.
                ModMessages.sendToServer(new TriggerRingAbilityPacket());
                return;
            } else if (action == GLFW.GLFW_RELEASE) {
                ModMessages.sendToServer(new StopSistemaCaiHoldPacket());
                return;
            }
        }
        // Hold to charge X-Burner
        if (key == RingKeyBindings.ACTIVATE_SECONDARY_ABILITY.getKey().m_84873_()) {
            if (action == GLFW.GLFW_PRESS) {
                ModMessages.sendToServer(new StartXBurnerChargePacket());
            } else if (action == GLFW.GLFW_RELEASE) {
                ModMessages.sendToServer(new StopXBurnerChargePacket());
            }
            // Returns for every action on this key, including repeats.
            return;
        }
    }
}
