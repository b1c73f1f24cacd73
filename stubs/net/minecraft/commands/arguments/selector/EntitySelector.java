// Stand-in for Minecraft's EntitySelector (the game is not served here): @s, @p, @a or a name.
package net.minecraft.commands.arguments.selector;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * Matches a plain selector against player names only, so a UUID never matches here, unlike the
 * game.
 */
public class EntitySelector {
    private final String selector;

    public EntitySelector(String selector) { this.selector = selector; }

    public Collection<ServerPlayer> m_121166_(CommandSourceStack source) {
        List<ServerPlayer> players = source.m_81377_().getPlayers();
        return switch (selector) {
            case "@s" -> source.m_81373_() instanceof ServerPlayer self ? List.of(self) : List.of();
            case "@a" -> List.copyOf(players);
            case "@p" -> players.stream()
                    .min(Comparator.comparingDouble(p -> p.m_20182_().m_82554_(source.m_81371_())))
                    .map(List::of).orElse(List.of());
            default -> players.stream().filter(p -> p.m_7755_().getString().equals(selector)).toList();
        };
    }
}
