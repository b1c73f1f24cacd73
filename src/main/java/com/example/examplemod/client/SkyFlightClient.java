/*
 * Watches the jump key on the client and, on a fresh press while airborne, sends
 * RequestSkyFlightPacket to the server at most once per time off the ground. The three static
 * fields carry key and ground state across ticks for edge detection.
 */
package com.example.examplemod.client;

import com.example.examplemod.network.RequestSkyFlightPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT)
public class SkyFlightClient {

    private static boolean wasJumpDown = false;
    private static boolean wasOnGround = true;
    private static boolean canDoubleJump = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        boolean jumpDown = mc.f_91066_.f_92089_.m_90857_();
        // Only the tick on which the key goes down counts, so holding it does not repeat.
        boolean pressedThisTick = jumpDown && !wasJumpDown;

        boolean onGround = mc.f_91074_.m_20096_();

        // Leaving the ground arms one request, whether by jumping or by stepping off an edge; the
        // initial jump press happens on the ground and so never triggers it.
        if (wasOnGround && !onGround) {
            canDoubleJump = true;
        }

        if (pressedThisTick && !onGround && canDoubleJump) {
            RequestSkyFlightPacket.sendToServer();
            canDoubleJump = false;
        }

        if (!wasOnGround && onGround) {
            canDoubleJump = false;
        }

        // Updated last so the next tick compares against this tick's values.
        wasJumpDown = jumpDown;
        wasOnGround = onGround;
    }
}
