/*
 * Checks that a player's flame state lasts through relog, death and leaving the End. Each check
 * compares a four-part description (type, timer, active, Sistema C.A.I. mode) and checks that the
 * client copy was sent again. The last two tests use a bare FlameProvider to check loading tags
 * with missing or out-of-range fields, and a null mode.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.capability.FlameProvider;
import com.example.examplemod.capability.IFlame;
import com.example.examplemod.client.ClientFlameData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

/** Job 8: flame data stays with the player across leaving, death and login. */
class FlameDataTest {
    private static IFlame flame(Player player) {
        return player.getCapability(FlameCapability.FLAME_CAPABILITY).orElseThrow(IllegalStateException::new);
    }

    private static String describe(IFlame f) {
        return f.getFlameType() + " " + f.getParticleTimer() + " " + f.isActive() + " " + f.getSistemaCaiMode();
    }

    private static IFlame flame(FlameProvider provider) {
        return provider.getCapability(FlameCapability.FLAME_CAPABILITY, null).orElseThrow(IllegalStateException::new);
    }

    @Test
    void flameDataIsSavedCopiedOnDeathAndSentAtLoginAndRespawn() {
        Game game = new Game();
        assertEquals("None 0 false STORM", describe(flame(game.player())));
        // With the storm ring worn, two shift+V press and release pairs move the mode from STORM
        // to STORM_RAIN, as the asserts below expect.
        game.play("op 2", "/flame set Storm", "/flame timer 40", "equip vongolafamily:vongola_ring_storm ring_storm",
                "key shift+V press", "key shift+V release", "key shift+V press", "key shift+V release");
        flame(game.player()).setActive(true);

        // A stale client value before each event shows the relog and the respawn each send the
        // flame again.
        ClientFlameData.set("stale", -1);
        game.play("relog");
        assertEquals("Storm 40 true STORM_RAIN", describe(flame(game.player())));
        assertEquals("Storm 40", ClientFlameData.getFlameType() + " " + ClientFlameData.getParticleTimer());

        Player before = game.player();
        ClientFlameData.set("stale", -1);
        game.play("die");
        // Death makes a new player object, so the equal description shows the data was copied, not
        // kept on the same object.
        assertNotSame(before, game.player());
        assertEquals("Storm 40 true STORM_RAIN", describe(flame(game.player())));
        assertEquals("Storm 40", ClientFlameData.getFlameType() + " " + ClientFlameData.getParticleTimer());
    }

    @Test
    void returningFromTheEndKeepsTheFlame() {
        Game game = new Game();
        Player before = game.player();
        game.play("op 2", "/flame set Rain", "/flame timer 40");
        ClientFlameData.set("stale", -1);
        game.returnFromTheEnd();
        assertNotSame(before, game.player());
        // Active and mode keep their defaults because this test never changed them, yet they are
        // still carried to the new player.
        assertEquals("Rain 40 false STORM", describe(flame(game.player())));
        assertEquals("Rain 40", ClientFlameData.getFlameType() + " " + ClientFlameData.getParticleTimer());
    }

    @Test
    void savedTagsLoadSafely() {
        FlameProvider loaded = new FlameProvider();
        flame(loaded).setFlameType("Mist");
        flame(loaded).setActive(true);
        flame(loaded).setSistemaCaiMode(IFlame.SistemaCaiMode.STORM_SUN);
        // A tag holding only particleTimer changes only the timer. Type, active and mode keep the
        // values set above.
        CompoundTag timerOnly = new CompoundTag();
        timerOnly.m_128405_("particleTimer", 3);
        loaded.deserializeNBT(timerOnly);
        assertEquals("Mist 3 true STORM_SUN", describe(flame(loaded)));

        // A saved mode of 5 or -1 is out of range and sets STORM, replacing the STORM_CLOUD set
        // just before.
        for (int mode : new int[] {5, -1}) {
            CompoundTag bad = new CompoundTag();
            bad.m_128405_("sistemaCaiMode", mode);
            flame(loaded).setSistemaCaiMode(IFlame.SistemaCaiMode.STORM_CLOUD);
            loaded.deserializeNBT(bad);
            assertEquals("Mist 3 true STORM", describe(flame(loaded)), "saved mode " + mode);
        }
    }

    @Test
    void aNullModeFallsBackToStormAndStillSaves() {
        FlameProvider provider = new FlameProvider();
        flame(provider).setSistemaCaiMode(IFlame.SistemaCaiMode.STORM_CLOUD);
        flame(provider).setSistemaCaiMode(null);
        assertEquals(IFlame.SistemaCaiMode.STORM, flame(provider).getSistemaCaiMode());
        // STORM is written as 0.
        assertEquals(0, provider.serializeNBT().m_128451_("sistemaCaiMode"));
    }
}
