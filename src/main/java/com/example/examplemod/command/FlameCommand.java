/*
 * Builds a /flame command tree whose set and timer branches edit a player's flame capability and
 * whose get branch reports it. Each handler first requires the source's entity to be a
 * ServerPlayer, then works inside the capability's ifPresent callback, so a player lacking the
 * capability sees no change and no message while the command still returns 1. After each change a
 * SyncFlameDataS2CPacket carrying both the flame type and the particle timer goes to that player,
 * so the client gets the full pair rather than only the edited field.
 */
package com.example.examplemod.command;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.networking.ModMessages;
import com.example.examplemod.networking.packet.SyncFlameDataS2CPacket;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class FlameCommand {

    /**
     * This list only feeds tab completion; setFlame stores whatever string the type argument
     * holds, including values not listed here.
     */
    private static final Collection<String> FLAME_TYPES = Arrays.asList(
            "Sky", "Storm", "Rain", "Sun", 
            "Lightning", "Cloud", "Mist", "None"
    );

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The set and timer branches sit behind the m_6761_(2) requires check, while get has no
        // requires check, so any source can query.
        dispatcher.register(Commands.m_82127_("flame")
                .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("type", StringArgumentType.string())
                                .suggests(FlameCommand::suggestFlameTypes)
                                .executes(context -> {
                                    // StringArgumentType.string() accepts one unquoted word or a
                                    // quoted string, so a type containing spaces has to be quoted.
                                    String flameType = StringArgumentType.getString(context, "type");
                                    return setFlame(context.getSource(), flameType);
                                })))
                .then(Commands.m_82127_("timer")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(0))
                                .executes(context -> {
                                    // The integer(0) bound makes Brigadier reject negative tick
                                    // counts before this handler runs.
                                    int ticks = IntegerArgumentType.getInteger(context, "ticks");
                                    return setTimer(context.getSource(), ticks);
                                })))
                .then(Commands.m_82127_("get")
                        .executes(context -> getFlame(context.getSource())))
        );
    }

    /**
     * Case-insensitive prefix match on the typed text: "s" suggests Sky, Storm and Sun, and empty
     * input suggests all eight entries.
     */
    private static CompletableFuture<Suggestions> suggestFlameTypes(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase();
        for (String type : FLAME_TYPES) {
            if (type.toLowerCase().startsWith(remaining)) {
                builder.suggest(type);
            }
        }
        return builder.buildFuture();
    }

    private static int setFlame(CommandSourceStack source, String flameType) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            player.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(flame -> {
                flame.setFlameType(flameType);
                player.m_213846_(Component.m_237113_("§e[Vongola] §aFlame type set to: §f" + flameType));
                // The packet pairs the new type with the capability's current timer so the
                // client's timer value is kept.
                ModMessages.sendToPlayer(new SyncFlameDataS2CPacket(flameType, flame.getParticleTimer()), player);
            });
            // Reached for any player, whether or not the capability was present.
            return 1;
        }
        source.m_81352_(Component.m_237113_("Command can only be run by a player."));
        return 0;
    }

    private static int setTimer(CommandSourceStack source, int ticks) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            player.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(flame -> {
                flame.setParticleTimer(ticks);
                // Integer division at 20 ticks per second truncates: 50 ticks reports 2 seconds
                // and 19 ticks reports 0.
                player.m_213846_(Component.m_237113_("§e[Vongola] §aParticle timer set to: §f" + (ticks / 20) + " seconds."));
                // Re-sends the stored flame type with the new timer so the client keeps both
                // fields in step.
                ModMessages.sendToPlayer(new SyncFlameDataS2CPacket(flame.getFlameType(), ticks), player);
            });
            return 1;
        }
        source.m_81352_(Component.m_237113_("Command can only be run by a player."));
        return 0;
    }

    private static int getFlame(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            player.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(flame -> {
                String flameType = flame.getFlameType();
                // A null or empty stored type is shown as None; the value is only displayed, not
                // written back, and no sync packet is sent.
                if (flameType == null || flameType.isEmpty()) {
                    flameType = "None";
                }
                player.m_213846_(Component.m_237113_("The Dying Will flame type " + flameType + " resides within you."));
            });
            return 1;
        }
        source.m_81352_(Component.m_237113_("Command can only be run by a player."));
        return 0;
    }
}
