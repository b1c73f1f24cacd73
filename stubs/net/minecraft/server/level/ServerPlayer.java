// Stand-in for Minecraft's ServerPlayer (the game is not served here): the server's player, whose
// messages and abilities reach its client over its connection.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    private static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    public final ServerGamePacketListenerImpl f_8906_;
    private final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid, Connection connection) {
        super(level, name, uuid);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(connection, this);
    }

    private Minecraft client() { return f_8906_.f_9742_.m_129536_() ? f_8906_.f_9742_.client() : null; }

    @Override
    public void m_213846_(Component message) {
        // Writes straight into the local client's chat; the game instead sends the message to the
        // client in a packet.
        if (client() != null) client().f_91065_.m_93076_().m_93785_(message);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (client() == null) return;
        if (actionBar) client().f_91065_.m_93063_(message, false);
        else client().f_91065_.m_93076_().m_93785_(message);
    }

    /** Sends the abilities to the client, whose player takes them over. */
    @Override
    public void m_6885_() {
        if (client() != null && client().f_91074_ != null) client().f_91074_.m_150110_().copyFrom(m_150110_());
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), server.getPermissionLevel(this), server, this);
    }

    public int m_9217_() { return containerCounter = containerCounter % 100 + 1; }

    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** A respawned player keeps only the persisted part of its persistent data. */
    public void m_9015_(ServerPlayer old, boolean keepEverything) {
        // keepEverything is ignored here; the game's restoreFrom also copies inventory, health and
        // experience when it is true.
        if (old.getPersistentData().m_128441_(PERSISTED_NBT_TAG)) {
            getPersistentData().m_128365_(PERSISTED_NBT_TAG, old.getPersistentData().m_128469_(PERSISTED_NBT_TAG).m_6426_());
        }
    }
}
