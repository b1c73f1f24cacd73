/*
 * Client mod-bus setup. It registers the ability cooldown and Hyper Will HUD overlays above the
 * experience bar and the renderers for the two custom entities, and it defines the cooldown
 * overlay. Each time it draws, the overlay compares the level's game time with the cooldown end
 * tick cached in ClientAbilityData.
 */
package com.example.examplemod.client;

import com.example.examplemod.client.render.LightningStormBoltRenderer;
import com.example.examplemod.entity.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {
    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.EXPERIENCE_BAR.id(), "ability_cooldown", ABILITY_HUD);
        event.registerAbove(VanillaGuiOverlay.EXPERIENCE_BAR.id(), "hyper_will_xp", HyperWillHudOverlay.OVERLAY);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The bolt gets its own renderer, while the sun shot gets a stock thrown-item renderer
        // during client setup below.
        event.registerEntityRenderer(ModEntities.LIGHTNING_STORM_BOLT.get(), LightningStormBoltRenderer::new);
    }
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Registered through the vanilla EntityRenderers map inside enqueueWork, so it runs on
            // the main thread after parallel setup.
            EntityRenderers.m_174036_(ModEntities.STORM_SUN_SHOT.get(), context -> new ThrownItemRenderer<>(context));
        });
    }

    /**
     * Shows green "Ability: Ready" once the cooldown end tick is at or before the current game
     * time; otherwise it shows the remaining seconds in red.
     */
    public static final IGuiOverlay ABILITY_HUD = (gui, poseStack, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Current game time of the client level in ticks, compared against the cached end tick.
        long now = mc.f_91073_.m_46467_();
        long end = ClientAbilityData.getCooldownEndClientTick();

        // The text starts 10 px right of the screen centre and 55 px above the bottom; on a
        // 480x270 GUI that is x = 250, y = 215.
        int x = screenWidth / 2 + 10;
        int y = screenHeight - 55;

        if (end <= now) {
            // Colours are ARGB: 0xFF00FF00 is opaque green and 0xFFFF5555 is opaque light red.
            mc.f_91062_.m_92889_(poseStack, Component.m_237113_("Ability: Ready"), x, y, 0xFF00FF00);
        } else {
            long remain = end - now;
            // At 20 ticks per second, 50 remaining ticks show as "2.5s".
            double seconds = remain / 20.0;
            mc.f_91062_.m_92889_(poseStack, Component.m_237113_("Ability CD: " + String.format("%.1f", seconds) + "s"), x, y, 0xFFFF5555);
        }
    };
}
