/*
 * Plays Sky flight, granted by a second jump in the air, and the X-Burner, charged by holding G
 * and then fired. Each test checks that every condition is needed: Sky flame, Sky ring, gloves,
 * Hyper Will Mode and, for charging, standing on the ground. sky() builds a player meeting all of
 * them. The tests remove one condition at a time through Curios.unequip, /flame set or the effect
 * itself, and WORN gives the item to put back in each slot. Results are read from action bar and
 * chat text, status lines for blocks and monster health, and two flags of the player's
 * m_150110_().
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.example.examplemod.effect.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Abilities;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.Curios;

/** Jobs 9 and 12: Sky flight and the X-Burner, played as issue 8 sets them up. */
class SkyTest {
    /**
     * The flame, ring and gloves, with op 2 first so /flame can run.
     */
    private static final String[] WEAR = {"op 2", "/flame set Sky", "equip vongolafamily:vongola_ring_sky ring_sky",
            "equip vongolafamily:vongola_gloves gloves"};
    /**
     * tick 32 lets the pill finish acting.
     */
    private static final String[] PILL = {"give vongolafamily:hyper_will_pill", "use vongolafamily:hyper_will_pill", "tick 32"};
    /**
     * Press, release, press in the air. The last release is left to the caller.
     */
    private static final String[] DOUBLE_JUMP = {"key JUMP press", "tick", "key JUMP release", "tick", "key JUMP press", "tick",
            "key JUMP release"};
    /**
     * Maps each Curios slot to the item that is put back after it is emptied.
     */
    private static final Map<String, String> WORN = Map.of("gloves", "vongolafamily:vongola_gloves",
            "ring_sky", "vongolafamily:vongola_ring_sky");

    /** A new world whose player wears the ring and gloves, has the Sky flame and is in Hyper Will Mode. */
    private static Game sky() {
        Game game = new Game();
        game.play(WEAR);
        game.play(PILL);
        return game;
    }

    private static boolean flies(Game game) {
        Abilities a = game.player().m_150110_();
        // Counts as flying only when both f_35935_ and f_35936_ are set.
        return a.f_35935_ && a.f_35936_;
    }

    private static int count(String text, String part) {
        // A split limit of -1 keeps trailing empty pieces, so the result is an exact count of
        // occurrences.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** The health status prints for the monster at that position. */
    private static String health(String status, String at) {
        // Returns "gone" when no monster is listed at that position.
        Matcher m = Pattern.compile("monster at \\(" + Pattern.quote(at) + "\\), health ([0-9.]+)").matcher(status);
        return m.find() ? m.group(1) : "gone";
    }

    @Test
    void aSecondJumpInTheAirGrantsSkyFlight() {
        Game game = sky();
        String out = game.play(DOUBLE_JUMP);
        assertTrue(flies(game));
        out += game.play("status", "tick 2", "status");
        // The ON message is printed once, not on every tick of flight.
        assertEquals(1, count(out, "[action bar] Sky flight particles: ON"));
        assertTrue(out.contains("particles (client) f_123744_ x12"), out);
        // Losing the Sky flame ends flight on the next tick.
        game.play("/flame set Storm", "tick");
        assertFalse(flies(game));
    }

    @Test
    void holdingGChargesThenFiresTheXBurner() {
        Game game = sky();
        // A breakable block at 5 and an unbreakable one at 7, with a 100-health monster between
        // them at 6.
        game.play("block 0 1 5 1.5", "block 0 1 7 -1", "spawn monster 0 0 6 100");
        // One percent per tick, so 100 ticks of G reach 100% and fire.
        String out = game.play("key G press", "tick 100", "key G release");
        assertTrue(out.contains("[action bar] Charging Flame Symmetry: 1%\n"));
        assertTrue(out.endsWith("[action bar] Charging Flame Symmetry: 100%\n[chat] Gauge Symmetry Achieved! X Burner!\n"), out);
        out = game.play("tick", "status");
        assertTrue(out.startsWith("[action bar] X-Burner firing: 5.0s"), out);
        // The block at 5 is gone, the unbreakable one at 7 stays, and no item drops are left.
        assertFalse(out.contains("block 0 1 5:"));
        assertTrue(out.contains("block 0 1 7: block(hardness -1.0)"));
        assertFalse(out.contains("minecraft:item"));
        assertEquals("80.00", health(out, "0.50, 0.00, 6.50"));
        // Firing lasts 100 ticks: one tick shows 5.0s, and 99 more bring it to 0.0s.
        assertTrue(game.play("tick 99").endsWith("X-Burner firing: 0.0s\n"));
        assertEquals("[action bar] X-Burner is on cooldown.\n", game.play("key G press", "tick", "key G release"));
    }

    @Test
    void flightIsGrantedOnlyForASecondJumpWithEveryCondition() {
        Game game = new Game();
        game.play(WEAR);
        String out = game.play(DOUBLE_JUMP); // no Hyper Will Mode, then no Sky flame, gloves or ring
        game.play("land");
        game.play(PILL);
        game.play("/flame set Storm");
        out += game.play(DOUBLE_JUMP);
        game.play("land", "/flame set Sky");
        for (String slot : WORN.keySet()) {
            Curios.unequip(game.player(), slot);
            out += game.play(DOUBLE_JUMP);
            game.play("land", "equip " + WORN.get(slot) + " " + slot);
        }
        out += game.play("key JUMP press", "tick 3", "key JUMP release", "tick 3", "land"); // one jump, held
        // Two jumps separated by a landing never count as a second jump in the air.
        out += game.play("key JUMP press", "tick", "key JUMP release", "tick", "land", "key JUMP press", "tick", "key JUMP release");
        game.play("land", "/flame set Storm");
        out += game.play(DOUBLE_JUMP); // refused, then a third press in the same airtime
        // Once a second jump has been refused, a third press in the same airtime is refused too,
        // even with the flame back.
        out += game.play("tick", "/flame set Sky", "key JUMP press", "tick", "key JUMP release");
        assertFalse(out.contains("Sky flight") || flies(game), out);
        game.play("land");
        // With every condition met, the plain double jump grants flight.
        game.play(DOUBLE_JUMP);
        assertTrue(flies(game));
    }

    @Test
    void losingAnyConditionEndsTheFlightOnTheNextTick() {
        Game game = sky();
        for (String lost : WORN.keySet()) {
            game.play("land");
            game.play(DOUBLE_JUMP);
            assertTrue(flies(game));
            Curios.unequip(game.player(), lost);
            game.play("tick");
            assertFalse(flies(game), "without " + lost);
            game.play("equip " + WORN.get(lost) + " " + lost);
        }
        game.play("land");
        game.play(DOUBLE_JUMP);
        // Ticks to one before Hyper Will Mode ends, using the duration read from the player's
        // effect instance.
        game.play("tick " + (game.player().m_21124_(ModEffects.HYPER_WILL_MODE.get()).m_19557_() - 1));
        assertTrue(flies(game));
        game.play("tick");
        assertFalse(flies(game), "after Hyper Will Mode ran out");
        assertFalse(game.play("status").contains("hyper_will_mode"));
    }

    @Test
    void chargeStartsOnlyWithEveryConditionOnTheGround() {
        Game game = sky();
        String g = "key G press", r = "key G release";
        // each condition lost before the press and back before the next tick
        String out = game.play("/flame set Storm", g, "/flame set Sky", "tick 3", r);
        for (String slot : WORN.keySet()) {
            Curios.unequip(game.player(), slot);
            out += game.play(g, "equip " + WORN.get(slot) + " " + slot, "tick 3", r);
        }
        // G is pressed while in the air, so landing afterward does not start a charge.
        out += game.play("key JUMP press", "tick", "key JUMP release", g, "land", "tick 3", r);
        // The effect is missing at the press and restored before the next tick, which still gives
        // no charge.
        game.player().m_21195_(ModEffects.HYPER_WILL_MODE.get());
        game.play(g);
        game.player().m_7292_(new MobEffectInstance(ModEffects.HYPER_WILL_MODE.get(), 200, 0));
        out += game.play("tick 3", r);
        assertFalse(out.contains("Charging"), out);
        // With every condition met, one tick of G reaches 1%.
        assertTrue(game.play(g, "tick", r).contains("Charging Flame Symmetry: 1%"));
    }

    @Test
    void chargeEndsWhenReleasedOrAConditionGoes() {
        Game game = sky();
        String g = "key G press", r = "key G release";
        // Thirty-seven ticks give 37%, confirming one percent per tick.
        assertTrue(game.play(g, "tick 37").endsWith("[action bar] Charging Flame Symmetry: 37%\n"));
        assertFalse(game.play(r, "tick 100").contains("Charging"), "released");
        String out = game.play(g, "tick 3", "key JUMP press", "tick", "key JUMP release", "tick 12", r);
        // The charge reaches 5% before the jump cancels it.
        assertTrue(out.endsWith("Charging Flame Symmetry: 5%\n[chat] X-Burner canceled (left the ground).\n"), out);
        out = game.play(g, "tick 3", "/flame set Storm", "tick", "/flame set Sky", "tick 3", r);
        // After a tick without the Sky flame the charge is over, so 4% never shows.
        assertFalse(out.contains("4%"), "no Sky flame");
        for (String slot : WORN.keySet()) {
            game.play(g, "tick");
            Curios.unequip(game.player(), slot);
            // Once a slot is emptied, nothing more is printed.
            assertEquals("", game.play("tick 3", r), "without " + slot);
            game.play("equip " + WORN.get(slot) + " " + slot);
        }
        game.play(g, "tick");
        game.player().m_21195_(ModEffects.HYPER_WILL_MODE.get());
        assertEquals("", game.play("tick 3", r), "without Hyper Will Mode");
    }

    @Test
    void firingHoldsThePlayerForOneHundredTicksThenCoolsDownForOneHundred() {
        Game game = sky();
        game.play("key G press", "tick 100", "key G release");
        // Turning during the firing does not move the player's view, as the status below shows.
        String out = game.play("tick", "look 90 10", "tick 99");
        assertEquals(100, count(out, "X-Burner firing"));
        assertTrue(out.endsWith("X-Burner firing: 0.0s\n"));
        // Yaw and pitch stay 0 and the player stays on the ground.
        assertTrue(game.play("status").contains("at (0.50, 0.00, 0.50), yaw 0 pitch 0, on the ground"));
        game.play("tick 98");
        // The 98 ticks plus this one fall inside the 100-tick cooldown. The next press is past it
        // and starts charging.
        assertEquals("[action bar] X-Burner is on cooldown.\n", game.play("key G press", "tick", "key G release"));
        assertEquals("[action bar] Charging Flame Symmetry: 1%\n", game.play("key G press", "tick", "key G release"));
    }

    @Test
    void theBeamBreaksEveryBlockNotUnbreakableAlongTwelveBlocks() {
        Game game = sky();
        // Hardnesses of -1, 0 and 50 along the beam, blocks off to the sides, one at 15 beyond
        // reach, and one behind the player.
        game.play("block 0 1 3 -1", "block 0 1 5 0", "block 0 1 8 50", "block 1 2 4 2", "block 0 1 12 1.5", "block 0 1 15 1.5",
                "block 0 3 5 1.5", "block 2 1 5 1.5", "block 0 1 -1 1.5");
        game.play("key G press", "tick 101", "key G release");
        String out = game.play("status");
        // Kept: the unbreakable block, the one at 15, the ones two above or two to the side, and
        // the one behind.
        for (String kept : new String[] {"0 1 3", "0 1 15", "0 3 5", "2 1 5", "0 1 -1"}) assertTrue(out.contains("block " + kept + ":"), kept);
        // Broken: any hardness other than -1 within 12 ahead, including one offset by one on x and
        // y. The unbreakable block at 3 does not shield the block at 5 behind it.
        for (String broken : new String[] {"0 1 5", "0 1 8", "1 2 4", "0 1 12"}) assertFalse(out.contains("block " + broken + ":"), broken);
        assertFalse(out.contains("minecraft:item"));
    }

    @Test
    void theBeamDeals20OnceASecondToMobsAheadInSight() {
        Game game = sky();
        // One mob straight ahead at 4, one behind, one 3 to the side, one at 14, and one at 8
        // behind an unbreakable block.
        game.play("spawn monster 0 0 4 100", "spawn monster 0 0 -3 100", "spawn monster 3 0 4 100", "spawn monster 0 0 14 100",
                "spawn monster 1 0 8 100", "block 1 1 6 -1");
        game.play("key G press", "tick 101", "key G release");
        String out = game.play("status");
        // The first hit lands on the tick the beam fires: 100 → 80.
        assertEquals("80.00", health(out, "0.50, 0.00, 4.50"));
        for (String spared : new String[] {"0.50, 0.00, -2.50", "3.50, 0.00, 4.50", "0.50, 0.00, 14.50", "1.50, 0.00, 8.50"}) {
            assertEquals("100.00", health(out, spared), spared);
        }
        // No second hit comes in the next 19 ticks. The twentieth brings it to 60.
        assertEquals("80.00", health(game.play("tick 19", "status"), "0.50, 0.00, 4.50"));
        assertEquals("60.00", health(game.play("tick", "status"), "0.50, 0.00, 4.50"));
    }
}
