// Stand-in for Minecraft's ChatComponent (the game is not served here): the chat lines shown.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<String> shown;

    public ChatComponent(List<String> shown) { this.shown = shown; }

    public void m_93785_(Component message) { shown.add(message.getString()); }
}
