// Stand-in for Minecraft's CommandSourceStack (the game is not served here): who runs a command,
// at which permission level, and where its output goes.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final CommandSource source;
    private final Vec3 position;
    private final int permissionLevel;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, int permissionLevel, MinecraftServer server, Entity entity) {
        this.source = source;
        this.position = position;
        this.permissionLevel = permissionLevel;
        this.server = server;
        this.entity = entity;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public Entity m_81373_() { return entity; }
    public Vec3 m_81371_() { return position; }
    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw ERROR_NOT_PLAYER.create();
    }

    /**
     * broadcastToOps is ignored here, unlike Minecraft, which then also tells other operators.
     */
    public void m_81354_(Component message, boolean broadcastToOps) { source.m_213846_(message); }

    /**
     * This stub marks failures red with a § prefix on the text, where Minecraft sets a red style.
     */
    public void m_81352_(Component message) { source.m_213846_(Component.m_237113_("§c" + message.getString())); }
}
