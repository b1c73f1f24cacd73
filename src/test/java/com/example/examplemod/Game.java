package com.example.examplemod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import example.Singleplayer;
import net.minecraft.server.level.ServerPlayer;

/**
 * A new singleplayer world with a new player, played through the example's lines as a user would;
 * the mod itself is loaded once per test run, as the game loads it once.
 */
public class Game {
    private static final AtomicInteger PLAYERS = new AtomicInteger();

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final Singleplayer game = new Singleplayer(new PrintStream(bytes, true, StandardCharsets.UTF_8),
            "Player" + PLAYERS.incrementAndGet());

    /** Plays the lines and returns what they printed. */
    public String play(String... lines) {
        bytes.reset();
        for (String line : lines) game.play(line);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public ServerPlayer player() { return game.minecraft().serverPlayer(); }

    /** The game makes the player anew, keeping everything, as it leaves the End. */
    public void returnFromTheEnd() { game.minecraft().m_91092_().respawn(player(), true); }
}
