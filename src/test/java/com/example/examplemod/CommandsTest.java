/*
 * Types /flame and /hyperwill lines through a new Game and checks three views of each result: the
 * chat or console text, the server's data (the flame capability and the player's persistent tags),
 * and the client copies in ClientFlameData and ClientHyperWillData. Several tests first put stale
 * values in the client copies, so a match afterwards shows the server sent fresh data. Each test
 * makes its own Game, with a player of a new name.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.capability.IFlame;
import com.example.examplemod.client.ClientFlameData;
import com.example.examplemod.client.ClientHyperWillData;

import org.junit.jupiter.api.Test;

/** Jobs 2 and 3: /flame and /hyperwill typed as a player, through the server's dispatcher. */
class CommandsTest {
    private static IFlame flame(Game game) {
        return game.player().getCapability(FlameCapability.FLAME_CAPABILITY).orElseThrow(IllegalStateException::new);
    }

    /** Level, xp on the server, then the client's level / xp / needed. */
    private static String hyperWill(Game game) {
        var data = game.player().getPersistentData();
        return data.m_128451_("vongolafamily_hyper_level") + " " + data.m_128451_("vongolafamily_hyper_xp") + "; "
                + ClientHyperWillData.getLevel() + " / " + ClientHyperWillData.getXp() + " / " + ClientHyperWillData.getNeeded();
    }

    private static String client() { return ClientFlameData.getFlameType() + " " + ClientFlameData.getParticleTimer(); }

    /**
     * The whole output of each line must begin with a chat or console line starting "§c". The
     * failure message includes both the line and its output.
     */
    private static void refused(Game game, String... lines) {
        for (String line : lines) {
            String out = game.play(line);
            assertTrue(out.startsWith("[chat] §c") || out.startsWith("[console] §c"), line + " -> " + out);
        }
    }

    @Test
    void flameSetTimerAndGet() {
        Game game = new Game();
        ClientFlameData.set("stale", -1);
        // "op 2" prints nothing, so the output is only the confirmation of the set.
        assertEquals("[chat] §e[Vongola] §aFlame type set to: §fStorm\n", game.play("op 2", "/flame set Storm"));
        assertEquals("Storm 0", flame(game).getFlameType() + " " + flame(game).getParticleTimer());
        assertEquals("Storm 0", client());
        assertEquals("[chat] §e[Vongola] §aParticle timer set to: §f1 seconds.\n", game.play("/flame timer 30"));
        assertEquals(30, flame(game).getParticleTimer());
        assertEquals("Storm 30", client());
        assertEquals("[chat] The Dying Will flame type Storm resides within you.\n", game.play("/flame get"));
    }

    @Test
    void hyperWillStatusAndChanges() {
        Game game = new Game();
        // The 9s must be replaced by the server's 0 / 0 / 100 once /hyperwill is read.
        ClientHyperWillData.set(9, 9, 9);
        assertEquals("[chat] §b=== Hyper Will Status ===\n[chat] §eLevel: §f0\n[chat] §eXP: §f0 §7/ §f100\n", game.play("/hyperwill"));
        assertEquals("0 0; 0 / 0 / 100", hyperWill(game));
        // Worked example: 260 xp at level 0 uses 100 to reach level 1, then 150 to reach level 2.
        // That leaves 10 xp with 200 needed, so the amount needed is 100 plus 50 per level.
        game.play("op 2", "/hyperwill addxp @s 260");
        assertEquals("2 10; 2 / 10 / 200", hyperWill(game));
        // addlvl keeps the xp at 10 and raises the amount needed to 250.
        assertEquals("[chat] §aHyper Will Level increased to §f3\n", game.play("/hyperwill addlvl @s 1"));
        assertEquals("3 10; 3 / 10 / 250", hyperWill(game));
    }

    @Test
    void writeCommandsNeedLevelTwoAndReadingNeedsNone() {
        Game game = new Game();
        // Before any op line, only "get" is offered under /flame and nothing under /hyperwill,
        // while a bare /hyperwill still runs.
        assertEquals("suggestions: [get]\nsuggestions: []\n", game.play("suggest /flame ", "suggest /hyperwill "));
        // Levels 0 and 1 are both refused for every write subcommand, and nothing they attempt
        // changes the data.
        for (String op : List.of("op 0", "op 1")) {
            game.play(op);
            refused(game, "/flame set Storm", "/flame timer 5", "/hyperwill addxp @s 5", "/hyperwill addlvl @s 5",
                    "/hyperwill setlvl @s 5", "/hyperwill setxp @s 5");
        }
        assertEquals("None 0", flame(game).getFlameType() + " " + flame(game).getParticleTimer());
        assertEquals("[chat] The Dying Will flame type None resides within you.\n", game.play("/flame get"));
        assertTrue(game.play("/hyperwill").contains("Level: §f0"));
        assertEquals("0 0; 0 / 0 / 100", hyperWill(game));
        game.play("op 2");
        assertEquals("suggestions: [get, set, timer]\nsuggestions: [addlvl, addxp, setlvl, setxp]\n",
                game.play("suggest /flame ", "suggest /hyperwill "));
    }

    @Test
    void onlyPlayersRunFlameButTheConsoleMayTargetPlayers() {
        Game game = new Game();
        // Each /flame subcommand, even get, is refused to the console with the player-only
        // message.
        for (String line : List.of("console /flame get", "console /flame set Storm", "console /flame timer 3")) {
            assertEquals("[console] §cCommand can only be run by a player.\n", game.play(line));
        }
        assertEquals("None 0", flame(game).getFlameType() + " " + flame(game).getParticleTimer());
        // A bare /hyperwill from the console is refused, but setlvl with the player's name as the
        // target works.
        refused(game, "console /hyperwill");
        game.play("console /hyperwill setlvl " + game.player().m_7755_().getString() + " 4");
        assertEquals("4 0; 4 / 0 / 300", hyperWill(game));
    }

    @Test
    void argumentsOutOfBoundsOrMalformedAreRefusedWhileParsing() {
        Game game = new Game();
        game.play("op 2", "/flame timer 7", "/hyperwill setlvl @s 3", "/hyperwill setxp @s 7");
        // Negative, zero, non-numeric and missing arguments and an unknown target are all refused.
        // The values set just before them stay as they were.
        refused(game, "/flame timer -5", "/flame timer abc", "/flame set", "/hyperwill addxp @s 0", "/hyperwill addlvl @s 0",
                "/hyperwill setlvl @s -1", "/hyperwill setxp @s -1", "/hyperwill addxp @s x", "/hyperwill addxp nobody 5");
        assertEquals(7, flame(game).getParticleTimer());
        assertEquals("3 7; 3 / 7 / 250", hyperWill(game));
        // Zero is accepted for the timer and by setlvl and setxp, so zero is the lowest value they
        // allow.
        assertEquals("[chat] §e[Vongola] §aParticle timer set to: §f0 seconds.\n", game.play("/flame timer 0"));
        game.play("/hyperwill setlvl @s 0", "/hyperwill setxp @s 0");
        assertEquals(0, flame(game).getParticleTimer());
        assertEquals("0 0; 0 / 0 / 100", hyperWill(game));
    }

    @Test
    void flameNamesAreSuggestedByCaseInsensitivePrefix() {
        Game game = new Game();
        // Names come back sorted and are matched by prefix ignoring case. "s" matches Sky, Storm
        // and Sun, and "x" matches none.
        assertEquals("suggestions: [Cloud, Lightning, Mist, None, Rain, Sky, Storm, Sun]\nsuggestions: [Storm]\n"
                + "suggestions: [Storm]\nsuggestions: [Sky, Storm, Sun]\nsuggestions: []\n",
                game.play("op 2", "suggest /flame set ", "suggest /flame set St", "suggest /flame set sT",
                        "suggest /flame set s", "suggest /flame set x"));
    }

    @Test
    void addxpCarriesOverSeveralLevelsWhileSetsStoreAsGiven() {
        Game game = new Game();
        // 100 xp exactly fills level 0, leaving level 1 with 0 xp and 150 needed.
        game.play("op 2", "/hyperwill addxp @s 100");
        assertEquals("1 0; 1 / 0 / 150", hyperWill(game));
        // Worked example: from level 1, 1000 xp pays 150, 200, 250 and 300 to reach level 5. The
        // remaining 100 is below the 350 needed.
        game.play("/hyperwill addxp @s 1000");
        assertEquals("5 100; 5 / 100 / 350", hyperWill(game));
        // The sets store 250 xp at level 0 even though that is over the 100 needed. The next addxp
        // carries it over: 251 less 100 less 150 leaves 1 xp at level 2.
        game.play("/hyperwill setlvl @s 0", "/hyperwill setxp @s 250");
        assertEquals("0 250; 0 / 250 / 100", hyperWill(game));
        game.play("/hyperwill addxp @s 1");
        assertEquals("2 1; 2 / 1 / 200", hyperWill(game));
    }
}
