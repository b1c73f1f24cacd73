// Stand-in for Minecraft's Connection (the game is not served here): the link from the server to
// the one client of this singleplayer game.
package net.minecraft.network;

import net.minecraft.client.Minecraft;

public class Connection {
    private final Minecraft client;
    private boolean connected = true;

    public Connection(Minecraft client) { this.client = client; }

    public Minecraft client() { return client; }
    public boolean m_129536_() { return connected; }
    public void disconnect() { connected = false; }
}
