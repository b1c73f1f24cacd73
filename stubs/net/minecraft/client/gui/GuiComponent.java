// Stand-in for Minecraft's GuiComponent (the game is not served here): no screen; what is drawn is
// recorded in DRAWN so it can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    public static final List<String> DRAWN = new ArrayList<>();

    public static void m_93172_(PoseStack poseStack, int x0, int y0, int x1, int y1, int color) {
        DRAWN.add(String.format("fill %d,%d to %d,%d #%08X", x0, y0, x1, y1, color));
    }

    public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        font.m_92883_(poseStack, text, x - font.m_92895_(text) / 2f, y, color);
    }
}
