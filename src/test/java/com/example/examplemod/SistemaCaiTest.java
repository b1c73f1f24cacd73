/*
 * Plays Sistema C.A.I. through the keyboard. Shift+V cycles the mode, and V, tapped or held,
 * triggers it; each test checks damage, effects, TNT or nugget cost, cooldowns and projectile
 * motion. storm(n) builds a Storm player with the Storm ring and presses shift+V n times. From the
 * cycle test, 0 stays in STORM, and 1 to 4 select LIGHTNING STORM, STORM RAIN, STORM CLOUD and
 * STORM SUN. The other helpers read inventory counts, entities, mob health, effects and the hold
 * flag straight from the player and level. ClientAbilityData is static client state, so tests
 * reset its cooldown end before reading it.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.example.examplemod.client.ClientAbilityData;
import com.example.examplemod.entity.LightningStormBoltEntity;
import com.example.examplemod.entity.StormSunShotEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Job 11 (Sistema C.A.I.) and the cooldown line of job 13, played through the V key. */
class SistemaCaiTest {
    /** A new player with the Storm flame and the Storm ring, its mode cycled with shift+V. */
    private static Game storm(int cycles) {
        // Each Game is new, so the mode always starts from STORM before cycling.
        Game game = new Game();
        game.play("op 2", "/flame set Storm", "equip vongolafamily:vongola_ring_storm ring_storm");
        // The cycle count picks the mode that storm(n) hands back.
        for (int i = 0; i < cycles; i++) game.play("key shift+V press", "key shift+V release");
        return game;
    }

    private static String v(Game game, String... then) {
        // Taps V, then plays the given lines and returns all output joined.
        String out = game.play("key V press", "key V release");
        return out + game.play(then);
    }

    private static int count(Game game, String item) {
        // String.valueOf turns a null registry key into "null" instead of throwing, so such stacks
        // simply never match.
        return game.player().m_150109_().f_35974_.stream().filter(s -> item.equals(String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_()))))
                .mapToInt(ItemStack::m_41613_).sum();
    }

    private static long count(Game game, Class<?> type) {
        return game.player().f_19853_.getEntities().stream().filter(type::isInstance).count();
    }

    private static Entity first(Game game, Class<?> type) {
        // Throws when no such entity exists, which fails the test.
        return game.player().f_19853_.getEntities().stream().filter(type::isInstance).findFirst().orElseThrow();
    }

    private static List<LivingEntity> mobs(Game game) {
        // Players are left out, so only the spawned mobs remain.
        return game.player().f_19853_.getEntities().stream().filter(e -> e instanceof LivingEntity && !(e instanceof Player))
                .map(e -> (LivingEntity) e).toList();
    }

    private static String health(Game game) {
        // The cast truncates health, so 12.5 prints as "12".
        return mobs(game).stream().map(m -> String.valueOf((int) m.m_21223_())).collect(Collectors.joining(" "));
    }

    /** The mob's effects with their levels, as status prints them, without the time left. */
    private static String effects(LivingEntity mob) {
        // Time left changes every tick, so it is removed, and sorting keeps the output order
        // stable.
        return mob.m_21220_().stream().map(e -> e.toString().replaceAll(", \\d+ ticks", "")).sorted().collect(Collectors.joining(", "));
    }

    private static boolean holding(Game game) {
        return game.player().getPersistentData().m_128471_("vongolafamily_cai_holding");
    }

    @Test
    void shiftVPicksLightningStormAndVFiresABoltThatHitsForTwelve() {
        Game game = storm(0);
        // The first shift+V from STORM selects LIGHTNING STORM.
        assertEquals("[chat] Sistema C.A.I. Mode: LIGHTNING STORM\n", game.play("key shift+V press", "key shift+V release"));
        game.play("spawn monster 0 0 5");
        v(game, "tick");
        // The monster had 20 health, so the bolt dealt 12. The bolt count of 0 shows it ended on
        // the hit.
        assertEquals("8", health(game));
        assertEquals(0, count(game, LightningStormBoltEntity.class));
    }

    @Test
    void hudCountsTheStormCloudCooldownDown() {
        Game game = storm(3);
        // Clears any end tick left by an earlier test in this static state.
        ClientAbilityData.setCooldownEndClientTick(0);
        game.play("give minecraft:tnt 4");
        assertTrue(game.play("hud").contains("\"Ability: Ready\""));
        v(game);
        // The 80-tick cooldown shows as 4.0s. After 20 ticks it shows 3.0s, after 79 it shows
        // 0.1s, and at 80 it shows Ready.
        assertTrue(game.play("hud").contains("\"Ability CD: 4.0s\""));
        assertTrue(game.play("tick 20", "hud").contains("\"Ability CD: 3.0s\""));
        assertTrue(game.play("tick 59", "hud").contains("\"Ability CD: 0.1s\""));
        assertTrue(game.play("tick", "hud").contains("\"Ability: Ready\""));
    }

    @Test
    void modesCycleInOrderAndOnlyCycle() {
        Game game = storm(0);
        // Mode switches spend no TNT, which is why the count is still 1 after five switches.
        game.play("give minecraft:tnt 1", "tick 3");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 5; i++) shown.append(game.play("key shift+V press", "key shift+V release"));
        assertEquals("[chat] Sistema C.A.I. Mode: LIGHTNING STORM\n[chat] Sistema C.A.I. Mode: STORM RAIN\n[chat] Sistema C.A.I. Mode: STORM CLOUD\n"
                + "[chat] Sistema C.A.I. Mode: STORM SUN\n[chat] Sistema C.A.I. Mode: STORM\n", shown.toString());
        assertEquals(1, count(game, "minecraft:tnt"));
        // The switch at tick 3 locks ring ability triggers until tick 5.
        assertEquals(5, game.player().getPersistentData().m_128454_("vongolafamily_mode_switch_lock"));
    }

    @Test
    void vNeedsTheStormFlameAndTheStormRing() {
        Game game = new Game();
        game.play("op 2", "give minecraft:tnt 3", "/flame set Sky", "equip vongolafamily:vongola_ring_storm ring_storm");
        // The Sky flame with the Storm ring gives no output and spends no TNT.
        assertEquals("", v(game, "tick"));
        assertEquals(3, count(game, "minecraft:tnt"));
        // A lowercase flame name is accepted, and one TNT is spent in STORM mode.
        game.play("/flame set storm");
        v(game);
        assertEquals(2, count(game, "minecraft:tnt"));
        // With a screen open, shift+V and V do nothing.
        RingsTest.play(game, RingsTest.OPEN);
        // With the ring menu open, neither key does anything.
        assertEquals("", game.play("key shift+V press", "key shift+V release", "key V press", "key V release", "tick"));
        assertEquals(2, count(game, "minecraft:tnt"));

        Game ringless = new Game();
        ringless.play("op 2", "give minecraft:tnt 3", "/flame set Storm", "equip vongolafamily:vongola_ring_sky ring_sky");
        // The Storm flame with the Sky ring is refused the same way.
        assertEquals("", v(ringless, "tick"));
        assertEquals(3, count(ringless, "minecraft:tnt"));
    }

    @Test
    void lightningStormFiresOncePerTenTicks() {
        Game game = storm(1);
        // The second V comes 9 ticks after the first and is ignored. One more tick, 10 in all,
        // lets a second bolt fire.
        v(game, "tick 9");
        v(game);
        assertEquals(1, count(game, LightningStormBoltEntity.class));
        v(game, "tick");
        v(game);
        assertEquals(2, count(game, LightningStormBoltEntity.class));
    }

    @Test
    void stormCloudCostsFourTntHitsTheBoxAroundAndCoolsDownEightyTicks() {
        Game game = storm(3);
        // Three mobs stand within the box around the player, including one 5 above. The monster at
        // 7 on the x axis is outside it.
        game.play("give minecraft:tnt 3", "spawn monster 3 0 3", "spawn animal -6 0 -6", "spawn other 0 5 0", "spawn monster 7 0 0");
        // Three TNT is short of four, so nothing is spent and no mob is hurt.
        assertEquals("[action bar] You need 4 TNT to use Storm Cloud.\n", v(game));
        assertEquals(3, count(game, "minecraft:tnt"));
        assertEquals("20 20 20 20", health(game));
        game.play("give minecraft:tnt 1");
        v(game);
        assertEquals(0, count(game, "minecraft:tnt"));
        // Each of the three mobs in the box loses 8, and the player takes no damage.
        assertEquals("12 12 12 20", health(game));
        assertEquals(20f, game.player().m_21223_());

        ClientAbilityData.setCooldownEndClientTick(0);
        game.play("give minecraft:tnt 4");
        // V at tick 79 falls inside the 80-tick cooldown, so the 4 TNT stay.
        v(game, "tick 79");
        v(game);
        assertEquals(4, count(game, "minecraft:tnt"));
        assertEquals(80, ClientAbilityData.getCooldownEndClientTick());
        // One more tick ends the cooldown. The blast spends all 4 TNT and takes the mobs from 12
        // to 4.
        v(game, "tick");
        v(game);
        assertEquals(0, count(game, "minecraft:tnt"));
        assertEquals("4 4 4 20", health(game));
    }

    @Test
    void stormHoldSpendsOneTntAndWithersWhatItSeesAheadUntilReleased() {
        Game game = storm(0);
        // With no TNT, the hold is refused with this message.
        assertEquals("[action bar] You need TNT to use Sistema C.A.I.\n", v(game));
        game.play("give minecraft:tnt 2", "spawn monster 0 0 4", "spawn monster 0 0 -4", "block 0 1 2 1");
        // Two presses during one hold spend a single TNT.
        game.play("key V press", "key V press", "tick");
        assertEquals(1, count(game, "minecraft:tnt"));
        // The block between the player and the mob ahead blocks sight, so no effect is applied.
        assertEquals("", effects(mobs(game).get(0)));
        game.play("block 0 1 2 air", "tick 2");
        assertEquals("minecraft:wither x4", effects(mobs(game).get(0)));
        // The mob behind the player is never affected.
        assertEquals("", effects(mobs(game).get(1)));
        // After release the hold flag clears, and within 60 ticks the wither has worn off.
        game.play("key V release", "tick 60");
        assertFalse(holding(game));
        assertEquals("", effects(mobs(game).get(0)));
    }

    @Test
    void stormRainHoldWeakensAndHitsForFourOncePerTwentyTicks() {
        Game game = storm(2);
        game.play("give minecraft:tnt 1", "spawn monster 0 0 4", "key V press", "tick");
        // The first tick of the hold applies all three effects and 4 damage: 20 → 16.
        assertEquals("minecraft:slowness x3, minecraft:weakness x2, minecraft:wither x2", effects(mobs(game).get(0)));
        assertEquals("16", health(game));
        // Nineteen more ticks bring no second hit. The twentieth tick brings it, 16 → 12.
        game.play("tick 19");
        assertEquals("16", health(game));
        game.play("tick", "key V release");
        assertEquals("12", health(game));
    }

    @Test
    void stormSunSpendsANuggetAShotUntilNoneAreLeftOrVIsReleased() {
        Game game = storm(4);
        game.play("give minecraft:gold_nugget 64", "key V press", "tick 40");
        int spent = 64 - count(game, "minecraft:gold_nugget");
        // One nugget per shot. The range 16..18 in 40 ticks allows for where the shot timer falls.
        assertTrue(spent >= 16 && spent <= 18, spent + " shots in 40 ticks");
        game.play("key V release", "tick 20");
        // After release no more nuggets are spent.
        assertEquals(64 - spent, count(game, "minecraft:gold_nugget"));

        Game runsOut = storm(4);
        runsOut.play("give minecraft:gold_nugget 5", "key V press", "tick 20");
        // Five nuggets run out within 20 ticks and end the hold.
        assertFalse(holding(runsOut));
        // Nuggets given while V is still held are not spent, because the hold has already ended.
        runsOut.play("give minecraft:gold_nugget 5", "tick 20", "key V release");
        assertEquals(5, count(runsOut, "minecraft:gold_nugget"));
    }

    @Test
    void projectilesMoveTheirLaunchSpeedEachTick() {
        Game game = storm(1);
        // Looking straight up gives the projectile a clear path, so it flies freely.
        game.play("look 0 -90");
        v(game, "tick");
        Entity bolt = first(game, LightningStormBoltEntity.class);
        Vec3 at = bolt.m_20182_();
        game.play("tick");
        // The bolt moves exactly 2.5 per tick, and the sun shot below moves 2.6.
        assertEquals(2.5, bolt.m_20182_().m_82554_(at), 1e-9);

        Game sun = storm(4);
        sun.play("look 0 -90", "give minecraft:gold_nugget 1", "key V press", "tick 3");
        Entity shot = first(sun, StormSunShotEntity.class);
        at = shot.m_20182_();
        sun.play("tick", "key V release");
        assertEquals(2.6, shot.m_20182_().m_82554_(at), 1e-9);
    }

    @Test
    void projectilesEndOnTheirFirstHitOrAfterTheirLifeSpan() {
        Game game = storm(1);
        // A block at 3 stands between the player and the monster at 6. The bolt ends on the block,
        // and the monster keeps 20.
        game.play("block 0 1 3 1", "spawn monster 0 0 6");
        v(game, "tick 3");
        assertEquals(0, count(game, LightningStormBoltEntity.class));
        assertEquals("20", health(game));
        game.play("block 0 1 3 air", "tick 10");
        game.play("look 0 -90");
        // Aimed upward with nothing to hit, the bolt is still there after 80 ticks and gone one
        // tick later.
        v(game, "tick 80");
        assertEquals(1, count(game, LightningStormBoltEntity.class));
        game.play("tick");
        assertEquals(0, count(game, LightningStormBoltEntity.class));

        Game sun = storm(4);
        sun.play("spawn monster 0 0 8", "give minecraft:gold_nugget 1", "key V press", "tick 20", "key V release");
        // One sun shot deals 2, 20 → 18, and is removed on the hit.
        assertEquals("18", health(sun));
        assertEquals(0, count(sun, StormSunShotEntity.class));
        // A shot that hits nothing is still there after 62 ticks and gone on the next.
        sun.play("look 0 -90", "give minecraft:gold_nugget 1", "key V press", "tick 62");
        assertEquals(1, count(sun, StormSunShotEntity.class));
        sun.play("tick", "key V release");
        assertEquals(0, count(sun, StormSunShotEntity.class));
    }
}
