/*
 * Draws a Hyper Will level label and an XP progress bar near the bottom-right corner, only while
 * the local player has the hyper will effect, reading level, XP and requirement from
 * ClientHyperWillData.
 */
package com.example.examplemod.client;

import com.example.examplemod.effect.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class HyperWillHudOverlay {

    public static final IGuiOverlay OVERLAY = (gui, poseStack, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        if (!mc.f_91074_.m_21023_(ModEffects.HYPER_WILL_MODE.get())) return;

        int lvl = ClientHyperWillData.getLevel();
        int xp = ClientHyperWillData.getXp();
        int needed = ClientHyperWillData.getNeeded();

        int barW = 110;
        int barH = 10;

        // The bar is right-aligned with a 12-pixel margin and sits 55 pixels above the bottom; the
        // dark backing box reaches 14 pixels higher to cover the label.
        int x = screenWidth - barW - 12;
        int y = screenHeight - 55;

        GuiComponent.m_93172_(poseStack, x - 2, y - 14, x + barW + 2, y + barH + 2, 0xAA000000);

        mc.f_91062_.m_92889_(poseStack, Component.m_237113_("Hyper Will Lv " + lvl), x, y - 12, 0xFFFFFFFF);

        GuiComponent.m_93172_(poseStack, x, y, x + barW, y + barH, 0xFF202020);

        // Dividing by at least 1 avoids a zero divisor, and the cap keeps the fill inside the bar;
        // for example 45 / 90 gives 0.5 and a 55-pixel fill.
        float pct = Math.min(1.0f, (float) xp / (float) Math.max(1, needed));
        int fillW = (int) (barW * pct);

        GuiComponent.m_93172_(poseStack, x, y, x + fillW, y + barH, 0xFFFFA500);

        mc.f_91062_.m_92889_(poseStack, Component.m_237113_(xp + " / " + needed), x + 2, y + 2, 0xFFFFFFFF);
    };
}
