/*
 * Drives a scripted Game through text commands and checks its printed output for the three pills,
 * Hyper Will Mode and its level and XP, kill XP, the damage bonus, forehead particles and the
 * Hyper Will bar. Each test builds its own Game and plays lines such as give, use, tick and
 * status, then matches substrings or regexes in the returned text. Some tests also work on the
 * player, level and mobs directly, spawning or damaging entities outside the script. The flame,
 * effects, items and XP stay in the Game instance, so later plays in a test see what earlier ones
 * set up. hyperWill and newFlame are the shared setup and parsing steps.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.example.examplemod.effect.ModEffects;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** Jobs 4–7 and 10, and the Hyper Will bar of job 13: the pills, both modes, Hyper Will progression, forehead flames. */
class PillsAndHyperWillTest {
    /**
     * Item ids used both in give and use lines and in the ": count id" inventory lines that status
     * prints.
     */
    private static final String AWAKENING = "vongolafamily:dying_will_awakening_pill", DEATHPERATION = "vongolafamily:deathperation_pill",
            HYPER = "vongolafamily:hyper_will_pill";
    /**
     * Captures the XP gained and the kind label from each kill line; "[Hyper Will] +5 XP
     * (monster)" gives group 1 "5" and group 2 "monster".
     */
    private static final Pattern KILL = Pattern.compile("\\[Hyper Will] \\+(\\d+) XP \\((\\w+)\\)");

    /** A Storm player wearing the Storm ring eats a Hyper Will pill. */
    private static String hyperWill(Game game) {
        // op 2 must come before the slash command. tick 32 is used because the awakening test
        // shows that 31 ticks after use are not yet enough for a pill to act.
        return game.play("op 2", "/flame set Storm", "equip vongolafamily:vongola_ring_storm ring_storm", "give " + HYPER, "use " + HYPER, "tick 32");
    }

    private static String newFlame(String out) {
        // Returns null when no awakening line was printed, which callers assert against.
        Matcher m = Pattern.compile("The Attribute of (\\w+) now resides within you\\.").matcher(out);
        return m.find() ? m.group(1) : null;
    }

    @Test
    void awakeningPillGivesAFlameOnlyToTheFlameless() {
        Game game = new Game();
        // Two pills are given so that one is left for the refused second use. After only 31 ticks
        // nothing has resided yet.
        assertFalse(game.play("give " + AWAKENING + " 2", "use " + AWAKENING, "tick 31").contains("resides"));
        // The one extra tick completes the use, and status then prints both the server flame and
        // the synced client flame.
        String out = game.play("tick", "status");
        String flame = newFlame(out);
        assertTrue(out.contains("flame: " + flame + ",") && out.contains("client: flame " + flame + ","), out);
        // One of the two pills was eaten.
        assertTrue(out.contains(": 1 " + AWAKENING), out);
        // A player who already has a flame is refused, and the pill count stays at 1.
        out = game.play("use " + AWAKENING, "tick 32", "status");
        assertTrue(out.contains("[chat] The Attribute of " + flame + " resides within you already.") && out.contains(": 1 " + AWAKENING), out);
    }

    @Test
    void awakeningFlameIsSkyOnceInAHundredAndTheOtherSixAlike() {
        Game game = new Game();
        // Sets f_35937_ on the player's m_150110_() so the single pill survives all 600 uses, as
        // instabuildPlayerKeepsEveryPill checks.
        game.player().m_150110_().f_35937_ = true;
        game.play("op 2", "give " + AWAKENING);
        Map<String, Integer> seen = new TreeMap<>();
        // Three spellings of "no flame" are rotated by i % 3. Each must clear the flame, or the
        // pill would refuse the next use.
        String[] none = {"\"\"", "none", "None"};
        // Over 600 draws at one in a hundred, Sky expects about 6, capped at 20. Each of the other
        // six expects about 99 and must land in 65..135.
        for (int i = 0; i < 600; i++) {
            String flame = newFlame(game.play("/flame set " + none[i % 3], "use " + AWAKENING, "tick 32"));
            assertTrue(flame != null, none[i % 3] + " counts as no flame");
            seen.merge(flame, 1, Integer::sum);
        }
        // TreeMap prints its keys sorted, so this checks that all seven flames came up at least
        // once.
        assertEquals("[Cloud, Lightning, Mist, Rain, Sky, Storm, Sun]", seen.keySet().toString());
        seen.forEach((flame, n) -> assertTrue(flame.equals("Sky") ? n <= 20 : n >= 65 && n <= 135, seen.toString()));
    }

    @Test
    void deathperationPillGivesDyingWillModeAndIsEaten() {
        Game game = new Game();
        String out = game.play("give " + DEATHPERATION, "use " + DEATHPERATION, "tick 32", "status");
        assertTrue(out.contains("[chat] You are consumed by Dying Will Mode!"), out);
        // Dying Will Mode is applied once at amplifier x1 and runs 6000 ticks.
        assertTrue(out.contains("effect: vongolafamily:dying_will_mode x1, 6000 ticks"), out);
        // No ": 1" line for the pill means the only one given was eaten.
        assertTrue(out.contains("movement speed 0.20, attack damage 2.00") && !out.contains(": 1 " + DEATHPERATION), out);
    }

    @Test
    void hyperWillPillNeedsTheMatchingRingAndLastsLongerPerLevel() {
        Game game = new Game();
        // The Storm flame without the Storm ring is refused, so both pills remain and no mode is
        // applied.
        String out = game.play("op 2", "/flame set Storm", "give " + HYPER + " 2", "use " + HYPER, "tick 32", "status");
        assertTrue(out.contains("[action bar] Your flame and equipped ring must match to use this!"), out);
        assertTrue(out.contains(": 2 " + HYPER) && !out.contains("hyper_will_mode"), out);
        // Level 3 is set before the use so that the mode's duration reflects it: 9000 ticks here
        // against 6000 for the Deathperation pill.
        out = game.play("equip vongolafamily:vongola_ring_storm ring_storm", "/hyperwill setlvl @s 3", "use " + HYPER, "tick 32", "status");
        assertTrue(out.contains("effect: vongolafamily:hyper_will_mode x1, 9000 ticks"), out);
        assertTrue(out.contains("movement speed 0.30, attack damage 3.00") && out.contains(": 1 " + HYPER), out);
    }

    @Test
    void ringMatchIgnoresCaseAndSpacesAndAcceptsAnySlot() {
        Game game = new Game();
        // The flame name is padded and mixed-case, and the Sky ring sits in the gloves slot rather
        // than its own.
        String out = game.play("op 2", "/flame set \" sKy \"", "equip vongolafamily:vongola_ring_sky gloves", "give " + HYPER + " 4",
                "use " + HYPER, "tick 32", "status");
        // Four pills are given and one is eaten, leaving 3. An empty action bar shows the use was
        // not refused.
        assertTrue(out.contains("hyper_will_mode") && out.contains(": 3 " + HYPER) && !out.contains("[action bar]"), out);
        // Storm mismatches the Sky ring, and Weird and None are not usable flames. Each refusal
        // leaves the count at 3.
        for (String flame : new String[] {"Storm", "Weird", "None"}) {
            out = game.play("/flame set " + flame, "use " + HYPER, "tick 32", "status");
            assertTrue(out.contains("[action bar] Your flame and equipped ring must match") && out.contains(": 3 " + HYPER), out);
        }
    }

    @Test
    void instabuildPlayerKeepsEveryPill() {
        Game game = new Game();
        game.player().m_150110_().f_35937_ = true;
        // Uses each of the three pills once with the same flag as above.
        String out = game.play("give " + AWAKENING, "give " + DEATHPERATION, "use " + AWAKENING, "tick 32", "use " + DEATHPERATION, "tick 32",
                "op 2", "/flame set Storm", "equip vongolafamily:vongola_ring_storm ring_storm", "give " + HYPER, "use " + HYPER, "tick 32", "status");
        assertTrue(newFlame(out) != null && out.contains("dying_will_mode") && out.contains("hyper_will_mode"), out);
        for (String pill : new String[] {AWAKENING, DEATHPERATION, HYPER}) assertTrue(out.contains(": 1 " + pill), out);
    }

    @Test
    void hyperWillModeEarnsXpOverTimeAndForKillsAndRaisesDamage() {
        Game game = new Game();
        hyperWill(game);
        // Twenty ticks in the mode earn 1 XP with no chat line; only kills print "[Hyper Will]".
        String out = game.play("tick 20", "status");
        assertTrue(out.contains("hyper will: level 0, xp 1") && !out.contains("[Hyper Will]"), out);
        // 96 + 5 for the monster kill = 101. That passes the 100 needed at level 0, leaving level
        // 1 with 1 of 150.
        out = game.play("/hyperwill setxp @s 96", "spawn monster 0 0 2 1", "attack", "status");
        assertTrue(out.contains("[chat] [Hyper Will] +5 XP (monster) | Level: 1 | XP: 1/150  <LEVEL UP!>"), out);
        // The client line carries level / xp / needed, here 1 / 1 / 150.
        assertTrue(out.contains("client: flame Storm, timer 0; hyper will 1 / 1 / 150;"), out);
        // 3 × 1.2 + 1.25 = 4.85 leaves 95.15, while (3 + 1.25) × 1.2 = 5.10 leaves 94.90.
        out = game.play("/hyperwill setlvl @s 5", "spawn other 0 0 2 100", "attack", "status");
        // ×1.2 for level 5 and +1.25 in Hyper Will Mode, on the 3 the player deals; either handler may run first
        assertTrue(out.contains("health 95.15") || out.contains("health 94.90"), out);
    }

    @Test
    void hyperWillLevelAndXpOutliveDeath() {
        Game game = new Game();
        // The needed XP at level 2 is 200, following 100 at level 0 and 150 at level 1.
        String out = game.play("op 2", "/hyperwill setlvl @s 2", "/hyperwill setxp @s 30", "die", "status");
        assertTrue(out.contains("hyper will: level 2, xp 30") && out.contains("hyper will 2 / 30 / 200;"), out);
    }

    @Test
    void killXpDependsOnTheKindAndCarriesOverLevels() {
        Game game = new Game();
        // Outside Hyper Will Mode a kill prints no XP line.
        assertFalse(game.play("spawn monster 0 0 2 1", "attack", "status").contains("[Hyper Will]"));
        hyperWill(game);
        Level level = game.player().f_19853_;
        Map<String, Integer> xp = new TreeMap<>();
        for (String kind : new String[] {"monster", "animal", "apex", "other"}) {
            // Each kind is spawned and killed by the player's attack, and its XP is recorded under
            // the label the message prints.
            Matcher m = KILL.matcher(game.play("spawn " + kind + " 0 0 2 1", "look 0 30", "attack"));
            while (m.find()) xp.put(m.group(2), Integer.parseInt(m.group(1)));
        }
        // These three types are spawned and killed directly, with the player as the damage source,
        // rather than through the script.
        for (EntityType<?> type : new EntityType<?>[] {EntityType.AMBIENT, EntityType.f_20565_, EntityType.f_217015_}) {
            LivingEntity mob = (LivingEntity) type.m_20615_(level);
            level.m_7967_(mob);
            mob.m_6469_(DamageSource.m_19344_(game.player()), 100);
        }
        // The kill lines for those direct kills are only printed on the following tick.
        Matcher m = KILL.matcher(game.play("tick"));
        while (m.find()) xp.put(m.group(2), Integer.parseInt(m.group(1)));
        // There is no "apex" key: the apex spawn reports itself as f_20496_, and the two directly
        // killed types report their own labels.
        assertEquals(Map.of("monster", 5, "animal", 1, "ambient", 1, "f_20496_", 20, "f_20565_", 20, "f_217015_", 20, "other", 3), xp);
        // 260 + 5 = 265 at level 0. Taking 100 gives 165, which is at least 150, so 150 more is
        // taken, leaving level 2 with 15/200. XP carries across two levels in one kill.
        String out = game.play("/hyperwill setlvl @s 0", "/hyperwill setxp @s 260", "look 0 0", "spawn monster 0 0 2 1", "attack");
        assertTrue(out.contains("+5 XP (monster) | Level: 2 | XP: 15/200  <LEVEL UP!>"), out);
    }

    @Test
    void damageBonusNeedsAPlayerAndALevel() {
        Game game = new Game();
        hyperWill(game);
        // At level 0, Hyper Will Mode adds nothing to the player's 3 damage, leaving 97.00.
        assertTrue(game.play("spawn other 0 0 2 100", "attack", "status").contains("health 97.00"));
        game = new Game();
        // Without the mode, 98.80 shows 1.2 damage: the level-5 multiplier alone, with no +1.25.
        assertTrue(game.play("op 2", "/hyperwill setlvl @s 5", "spawn other 0 0 2 100", "attack", "status").contains("health 98.80"));
        Level level = game.player().f_19853_; // a mob with the same level and mode gets no bonus
        LivingEntity mob = (LivingEntity) EntityType.MONSTER.m_20615_(level), target = (LivingEntity) EntityType.OTHER.m_20615_(level);
        // Gives the mob the same persistent level key the player's /hyperwill setlvl sets.
        mob.getPersistentData().m_128405_("vongolafamily_hyper_level", 5);
        mob.m_7292_(new MobEffectInstance(ModEffects.HYPER_WILL_MODE.get(), 100, 0));
        // The 4 damage arrives unchanged, so the target drops to 16.
        target.m_6469_(new DamageSource("mob", mob, mob), 4);
        assertEquals(16f, target.m_21223_());
    }

    @Test
    void dyingWillModeSpawnsTheForeheadFlameEachTick() {
        Game game = new Game();
        game.play("op 2", "/flame set Storm", "give " + DEATHPERATION, "use " + DEATHPERATION, "tick 32", "status");
        String out = game.play("tick 3", "status");
        // A split into two pieces means exactly one particles line over the three ticks.
        assertTrue(out.contains("particles (client) dust(0.90,0.10,0.10) x30") && out.split("particles").length == 2, out);
    }

    @Test
    void eachFlameSpawnsItsOwnForeheadParticles() {
        Game game = new Game();
        // Having a flame without a mode spawns no particles.
        assertFalse(game.play("op 2", "/flame set Storm", "tick", "status").contains("particles"));
        hyperWill(game);
        String[][] spawned = { // a flame (any case), then what three ticks spawn
                {"sky", "dust(1.00,0.65,0.20) x30"}, {"rain", "dust(0.40,0.80,1.00) x30"},
                {"lightning", "dust(0.40,1.00,0.75) x30", "f_175830_"}, {"mist", "dust(0.55,0.40,0.90) x24", "f_123762_"},
                {"sun", "dust(1.00,0.95,0.30) x36", "dust(1.00,1.00,1.00)"}, {"cloud", "dust(0.70,0.30,0.95) x30", "dust(0.95,0.55,0.90) x30"},
                {"Weird"}};
        for (String[] row : spawned) {
            // Its output is dropped, so anything it prints is not counted toward the next row.
            game.play("status");
            String out = game.play("/flame set " + row[0], "tick 3", "status");
            // A limit of -1 keeps trailing empty pieces, so pieces minus one equals the number of
            // particle lines. The Weird row must show none.
            assertEquals(row.length - 1, out.split("particles \\(client\\)", -1).length - 1, out);
            for (int i = 1; i < row.length; i++) assertTrue(out.contains("particles (client) " + row[i]), out);
        }
    }

    @Test
    void hudShowsTheHyperWillBarOnlyInHyperWillMode() {
        Game game = new Game();
        // Before Hyper Will Mode the HUD draws no bar text.
        assertFalse(game.play("hud").contains("Hyper Will"));
        hyperWill(game);
        String hud = game.play("/hyperwill setlvl @s 2", "/hyperwill setxp @s 100", "hud");
        assertTrue(hud.contains("text \"Hyper Will Lv 2\"") && hud.contains("text \"100 / 200\""), hud);
        // The filled part of the bar drawn for 100 of 200 XP.
        assertTrue(hud.contains("fill 305,185 to 360,195 #FFFFA500"), hud);
    }
}
