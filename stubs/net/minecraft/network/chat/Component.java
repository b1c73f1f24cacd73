// Stand-in for Minecraft's Component (the game is not served here): plain text chat components.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    @Override
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }
}
