// Stand-in for Minecraft's Font (the game is not served here): records the text drawn, six pixels
// a character.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class Font {
    public int m_92895_(String text) { return text.length() * 6; }

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        GuiComponent.DRAWN.add(String.format("text \"%s\" at %d,%d #%08X", text, (int) x, (int) y, color));
        return (int) x + m_92895_(text);
    }

    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
        return m_92883_(poseStack, text.getString(), x, y, color);
    }
}
