// Stand-in for Minecraft's integrated server (the game is not served here): one world, its
// players and commands, saving players who leave, respawning the dead, and the server tick.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkRegistry;

public class MinecraftServer implements CommandSource {
    private final ServerLevel level;
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
    private final Map<UUID, Integer> permissions = new HashMap<>();
    public final List<String> console = new ArrayList<>();

    public MinecraftServer(long seed) {
        this.level = new ServerLevel(this, seed);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    public ServerLevel m_129783_() { return level; }
    public Commands m_129892_() { return commands; }
    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public int getPermissionLevel(ServerPlayer player) { return permissions.getOrDefault(player.m_20148_(), 0); }
    public void setPermissionLevel(UUID id, int level) { permissions.put(id, level); }

    /**
     * Origin here; Minecraft places the server's command source at the world spawn.
     */
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, Vec3.f_82478_, 4, this, null); }

    @Override public void m_213846_(Component message) { console.add(message.getString()); }

    /** Joins a player, loading what was saved when it left; refused on a channel version mismatch. */
    public ServerPlayer placeNewPlayer(Minecraft client, String name) {
        // Throws here; the game instead refuses the login with a disconnect message.
        if (!NetworkRegistry.checkVersions()) throw new IllegalStateException("Incompatible network channel versions");
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, level, name, id, new Connection(client));
        CompoundTag saved = savedPlayers.get(id);
        if (saved != null) player.m_20258_(saved);
        else spawn(player);
        add(player);
        client.onJoin(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void remove(ServerPlayer player) {
        // Saved in memory only, not written to disk as Minecraft's player data is.
        savedPlayers.put(player.m_20148_(), player.m_20240_(new CompoundTag()));
        players.remove(player);
        level.getEntities().remove(player);
        player.f_8906_.f_9742_.disconnect();
    }

    /**
     * The player's copy after death, or on its way back from the End (keepEverything): caps of the
     * old one invalidated, Clone and Respawn posted.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        level.getEntities().remove(old);
        old.invalidateCaps();
        ServerPlayer player = new ServerPlayer(this, level, old.m_7755_().getString(), old.m_20148_(), old.f_8906_.f_9742_);
        player.m_9015_(old, keepEverything);
        spawn(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        add(player);
        old.f_8906_.f_9742_.client().onRespawn(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /**
     * Fixed spot here, where Minecraft uses the world spawn point or the player's respawn
     * position.
     */
    private void spawn(ServerPlayer player) {
        player.m_6034_(0.5, 0, 0.5);
        player.m_6853_(true);
    }

    private void add(ServerPlayer player) {
        players.add(player);
        level.m_7967_(player);
    }

    /** Game time, each player's tick between its tick events, the other entities, then respawns. */
    public void tickServer() {
        level.m_7951_(level.m_46467_() + 1);
        for (ServerPlayer player : new ArrayList<>(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        level.tickEntities();
        for (ServerPlayer player : new ArrayList<>(players)) {
            // Dead players come back at the tick's end here; in Minecraft the client asks to
            // respawn.
            if (player.m_21224_()) respawn(player, false);
        }
    }
}
