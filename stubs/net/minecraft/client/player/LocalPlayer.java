// Stand-in for Minecraft's LocalPlayer (the game is not served here): the client's copy of the
// player, which follows the server's.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, String name, UUID uuid) {
        super(level, name, uuid);
        this.minecraft = minecraft;
    }

    @Override public void m_213846_(Component message) { minecraft.f_91065_.m_93076_().m_93785_(message); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) minecraft.f_91065_.m_93063_(message, false);
        else m_213846_(message);
    }

    /** Takes over what the server's player is now, as the game's packets would. */
    public void follow(Player server) {
        m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        m_146922_(server.m_146908_());
        m_146926_(server.m_146909_());
        m_6853_(server.m_20096_());
        m_20256_(server.m_20184_());
        m_21153_(server.m_21223_());
        m_150110_().copyFrom(server.m_150110_());
        copyEffectsFrom(server);
        f_19797_ = server.f_19797_;
    }
}
