/*
 * Provides /hyperwill, which shows and edits a Hyper Will level and XP pair kept as two integers
 * in each player's persistent data under HW_LEVEL and HW_XP. The bare command prints the caller's
 * status, while addlvl, addxp, setlvl and setxp sit behind the m_6761_(2) check and act on every
 * selected target. Each path ends by calling sync, which rereads both values, recomputes the XP
 * threshold with xpNeededForNextLevel and sends all three to the client, so a write has to happen
 * before sync to be seen. Only addxp rolls surplus XP into levels; the other writes store their
 * value as given.
 */
package com.example.examplemod.command;

import com.example.examplemod.networking.ModMessages;
import com.example.examplemod.networking.packet.SyncHyperWillDataS2CPacket;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HyperWillCommand {
    private static final String HW_LEVEL = "vongolafamily_hyper_level";
    private static final String HW_XP = "vongolafamily_hyper_xp";

    /**
     * Linear threshold for leaving a level: level 0 needs 100 XP, level 1 needs 150, level 3 needs
     * 250.
     */
    private static int xpNeededForNextLevel(int level) {
        return 100 + (level * 50);
    }

    /**
     * The threshold is computed here rather than stored, so changing the formula changes what each
     * client sees on its next sync.
     */
    private static void sync(ServerPlayer p) {
        int level = p.getPersistentData().m_128451_(HW_LEVEL);
        int xp = p.getPersistentData().m_128451_(HW_XP);
        int needed = xpNeededForNextLevel(level);
        ModMessages.sendToPlayer(new SyncHyperWillDataS2CPacket(level, xp, needed), p);
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("hyperwill")
                .requires(src -> src.m_6761_(0))
                .executes(ctx -> {
                    // Uses the source's own player, so the status view only ever covers the
                    // caller, never other players.
                    ServerPlayer p = ctx.getSource().m_81375_();
                    int level = p.getPersistentData().m_128451_(HW_LEVEL);
                    int xp = p.getPersistentData().m_128451_(HW_XP);
                    int needed = xpNeededForNextLevel(level);

                    ctx.getSource().m_81354_(Component.m_237113_("§b=== Hyper Will Status ==="), false);
                    ctx.getSource().m_81354_(Component.m_237113_("§eLevel: §f" + level), false);
                    ctx.getSource().m_81354_(Component.m_237113_("§eXP: §f" + xp + " §7/ §f" + needed), false);
                    // Viewing status also refreshes the caller's client copy of the values.
                    sync(p);
                    return 1;
                })
                .then(Commands.m_82127_("addlvl")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            var targets = EntityArgument.m_91477_(ctx, "targets");
                                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                            for (ServerPlayer p : targets) {
                                                // Raises the level only; stored XP is left as is and
                                                // is then measured against the higher threshold of
                                                // the new level.
                                                int lvl = p.getPersistentData().m_128451_(HW_LEVEL) + amount;
                                                p.getPersistentData().m_128405_(HW_LEVEL, lvl);
                                                sync(p);
                                                p.m_213846_(Component.m_237113_("§aHyper Will Level increased to §f" + lvl));
                                            }
                                            // Returns 1 however many targets were matched.
                                            return 1;
                                        }))))
                .then(Commands.m_82127_("addxp")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            var targets = EntityArgument.m_91477_(ctx, "targets");
                                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                            for (ServerPlayer p : targets) {
                                                int xp = p.getPersistentData().m_128451_(HW_XP) + amount;
                                                int level = p.getPersistentData().m_128451_(HW_LEVEL);
                                                // Surplus XP carries across as many levels as it
                                                // covers: at level 0 with 0 XP, adding 260 leaves
                                                // 160 at level 1 after the 100 cost, then 10 at
                                                // level 2 after the 150 cost, and stops because
                                                // level 2 needs 200.
                                                while (xp >= xpNeededForNextLevel(level)) {
                                                    xp -= xpNeededForNextLevel(level);
                                                    level++;
                                                }
                                                // Both keys are written before sync so the packet
                                                // carries the rolled-over pair; unlike addlvl, no
                                                // chat message goes to the target.
                                                p.getPersistentData().m_128405_(HW_LEVEL, level);
                                                p.getPersistentData().m_128405_(HW_XP, xp);
                                                sync(p);
                                            }
                                            return 1;
                                        }))))
                .then(Commands.m_82127_("setlvl")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            var targets = EntityArgument.m_91477_(ctx, "targets");
                                            int lvl = IntegerArgumentType.getInteger(ctx, "level");
                                            for (ServerPlayer p : targets) {
                                                // Overwrites the level without touching XP, so
                                                // stored XP may already meet the new threshold; it
                                                // is only rolled over on the next addxp.
                                                p.getPersistentData().m_128405_(HW_LEVEL, lvl);
                                                sync(p);
                                            }
                                            return 1;
                                        }))))
                .then(Commands.m_82127_("setxp")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("xp", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            var targets = EntityArgument.m_91477_(ctx, "targets");
                                            int xp = IntegerArgumentType.getInteger(ctx, "xp");
                                            for (ServerPlayer p : targets) {
                                                // Writes XP directly with no level-up loop: setxp
                                                // 500 at level 0 leaves 500 stored against a
                                                // threshold of 100 until an addxp call rolls it into
                                                // levels.
                                                p.getPersistentData().m_128405_(HW_XP, xp);
                                                sync(p);
                                            }
                                            return 1;
                                        })))));
    }
}
