/*
 * Draws a small grey ring into the first-person view while the client reports any ring equipped.
 * onRenderHand moves the pose to a spot beside the main arm and shrinks it. drawRingBand and
 * drawGem then lay out flat rectangles in the z=0 plane, and drawRect submits each one as its own
 * position-colour draw.
 */
package com.example.examplemod.client.render;

import com.example.examplemod.client.ClientRingData;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RingHandRender {

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // The event fires once per hand each frame, so keeping only the main hand draws the ring
        // once.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        if (!ClientRingData.hasAnyRingEquipped()) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        PoseStack poseStack = event.getPoseStack();

        // For left-handed players the X offset is negated, so the ring stays on the main arm's
        // side.
        HumanoidArm mainArm = player.m_5737_();

        poseStack.m_85836_();

        if (mainArm == HumanoidArm.RIGHT) {
            poseStack.m_85837_(0.48, -0.26, -0.62);
        } else {
            poseStack.m_85837_(-0.48, -0.26, -0.62);
        }

        // At 0.06 scale the 6x4 band covers 0.36 by 0.24 units.
        poseStack.m_85841_(0.06f, 0.06f, 0.06f);

        // Both colours are opaque ARGB; drawRect splits 0xB0 into 176/255, about 0.69 per channel.
        int metal = 0xFFB0B0B0;
        int gem = 0xFFE0E0E0;

        drawRingBand(poseStack, metal);
        drawGem(poseStack, gem);

        // Restores the pose saved before the translate, so the offset and scale do not affect
        // later hand rendering.
        poseStack.m_85849_();
    }

    /**
     * Builds a hollow frame from 1-unit strips. The top and bottom strips span the full width at y
     * -2..-1 and 1..2, and the sides fill only y -1..1, so no corner is drawn twice.
     */
    private static void drawRingBand(PoseStack poseStack, int argb) {
        float outerW = 6.0f;
        float outerH = 4.0f;
        float t = 1.0f;

        drawRect(poseStack, argb, -outerW / 2, -outerH / 2, outerW, t);
        drawRect(poseStack, argb,  -outerW / 2, outerH / 2 - t, outerW, t);
        drawRect(poseStack, argb, -outerW / 2, -outerH / 2 + t, t, outerH - 2 * t);
        drawRect(poseStack, argb, outerW / 2 - t, -outerH / 2 + t, t, outerH - 2 * t);

        // Adds a darker 4x0.6 strip along the inner top edge, at y -1..-0.4.
        int inner = 0xFF8A8A8A;
        float innerW = outerW - 2.0f;
        float innerH = outerH - 2.0f;
        drawRect(poseStack, inner, -innerW / 2, -innerH / 2, innerW, 0.6f);
    }

    private static void drawGem(PoseStack poseStack, int argb) {
        float w = 1.4f;
        float h = 1.4f;

        poseStack.m_85836_();
        // The 1.4 square is centred at y -2.2, so it spans -2.9..-1.5 and overlaps the top strip;
        // the nested save and restore keeps the shift local.
        poseStack.m_85837_(0, -2.2, 0);
        drawRect(poseStack, argb, -w / 2, -h / 2, w, h);
        poseStack.m_85849_();
    }

    /**
     * Each call begins and ends its own quad batch, so rectangles are submitted one at a time in
     * call order.
     */
    private static void drawRect(PoseStack poseStack, int argb, float x, float y, float w, float h) {
        float a = (argb >> 24 & 255) / 255.0F;
        float r = (argb >> 16 & 255) / 255.0F;
        float g = (argb >> 8  & 255) / 255.0F;
        float b = (argb       & 255) / 255.0F;

        Matrix4f mat = poseStack.m_85850_().m_85861_();

        RenderSystem.m_157427_(GameRenderer::m_172811_);
        BufferBuilder bb = Tesselator.m_85913_().m_85915_();

        bb.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        float x0 = x;
        float y0 = y;
        float x1 = x + w;
        float y1 = y + h;

        // The corners x0y0, x0y1, x1y1, x1y0 trace the rectangle's outline in order, as QUADS mode
        // needs.
        bb.m_85982_(mat, x0, y0, 0).m_85950_(r, g, b, a).m_5752_();
        bb.m_85982_(mat, x0, y1, 0).m_85950_(r, g, b, a).m_5752_();
        bb.m_85982_(mat, x1, y1, 0).m_85950_(r, g, b, a).m_5752_();
        bb.m_85982_(mat, x1, y0, 0).m_85950_(r, g, b, a).m_5752_();

        Tesselator.m_85913_().m_85914_();
    }
}
