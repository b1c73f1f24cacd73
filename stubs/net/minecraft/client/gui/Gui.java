// Stand-in for Minecraft's Gui (the game is not served here): chat and action-bar lines, kept in
// the order shown (action-bar lines marked so).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui extends GuiComponent {
    public final List<String> shown = new ArrayList<>();
    private final ChatComponent chat = new ChatComponent(shown);

    public ChatComponent m_93076_() { return chat; }

    public void m_93063_(Component message, boolean animate) { shown.add("[action bar] " + message.getString()); }
}
