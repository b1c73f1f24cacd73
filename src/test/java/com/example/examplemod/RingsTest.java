/*
 * Checks the ring menu opened with R, what each of its slots accepts, shift-click moves, how long
 * rings persist, worn visuals, client sync of the worn-ring flag, and the tooltip and creative
 * tab. play splits one comma-joined script into lines for Game. items pulls the "[slot] count id"
 * texts out of a drawn screen. worn reads ClientRingData after playing, so it reports what the
 * client was last told rather than the server's equip state.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.examplemod.client.ClientRingData;
import com.example.examplemod.rings.menu.RingMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.Curios;

/** Jobs 14-16: ring menu, ring and glove visuals, item faces; then the rules they rest on. */
class RingsTest {
    /**
     * OPEN holds R across one tick and is joined into longer scripts.
     */
    static final String OPEN = "key R press, tick, key R release", STORM = "vongolafamily:vongola_ring_storm";

    /** Plays lines given as one comma-separated string. */
    static String play(Game game, String lines) { return game.play(lines.split(", ")); }

    /** The "[menu slot] count item" texts a drawn screen shows. */
    static List<String> items(String shown) { return shown.lines().filter(l -> l.startsWith("text \"[")).map(l -> l.split("\"")[1]).toList(); }

    /**
     * Returns the client-side flag, which only changes when the server sends an update.
     */
    static boolean worn(Game game, String lines) { play(game, lines); return ClientRingData.hasAnyRingEquipped(); }

    @Test
    void rOpensTheRingMenu() {
        Game game = new Game();
        String shown = play(game, OPEN + ", screen");
        // The menu holds 7 ring slots followed by the 36 player slots.
        List<Slot> slots = assertInstanceOf(RingMenu.class, game.player().f_36096_).f_38839_;
        assertEquals(7 + 36, slots.size());
        // Every pair of distinct slots must be at least 16 apart on one axis, or they would
        // overlap on screen.
        for (Slot a : slots) for (Slot b : slots) {
            assertTrue(a == b || Math.abs(a.f_40220_ - b.f_40220_) >= 16 || Math.abs(a.f_40221_ - b.f_40221_) >= 16, a.f_40219_ + " overlaps " + b.f_40219_);
        }
        assertTrue(shown.startsWith("text \"Vongola Rings\""), shown);
        assertEquals(7, shown.lines().filter(l -> l.matches("fills #\\w+ x3[37]")).count(), shown); // Sky's circle and six around
    }

    @Test
    void eachRingSlotTakesOnlyItsOwnKindOfRing() {
        Game game = new Game();
        play(game, OPEN);
        String[] kinds = {"sky", "storm", "rain", "sun", "lightning", "cloud", "mist"};
        // Tries every ring slot against every kind, both as a full ring and as a half. Only the
        // full "vongola_ring_" id whose kind index equals the slot index may be placed.
        for (int slot = 0; slot < 7; slot++) for (int k = 0; k < 7; k++) {
            for (String id : new String[] {"vongola_ring_" + kinds[k], kinds[k] + "_ring_half"}) {
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("vongolafamily", id)));
                assertEquals(slot == k && id.startsWith("v"), game.player().f_36096_.m_38853_(slot).m_5857_(stack), slot + id);
            }
        }
    }

    @Test
    void shiftClickMovesRingsBothWaysOnlyWhereTheyFit() {
        Game game = new Game();
        String half = "vongolafamily:storm_ring_half";
        // The first ring fills slot 1 alone; the second finds it taken; the half fits no ring slot.
        assertEquals(List.of("[1] 1 " + STORM, "[35] 1 " + STORM, "[36] 1 " + half), items(play(game, "give " + STORM + ", give " + STORM
                + ", give " + half + ", " + OPEN + ", click 34 shift, click 35 shift, click 36 shift, screen")));
        // Shift-clicking the ring out of slot 1 sends it to the first free player slot, 42.
        assertEquals(List.of("[35] 1 " + STORM, "[36] 1 " + half, "[42] 1 " + STORM), items(play(game, "click 1 shift, screen")));
        // With the inventory full, the ring stays in its slot.
        assertTrue(play(game, "click 42 shift, give minecraft:gold_nugget 9999, click 1 shift, screen").contains("[1] 1 " + STORM));
    }

    @Test
    void ringsInTheMenuStayThroughDeathLeavingAndTheEnd() {
        Game game = new Game();
        List<String> inSlot1 = List.of("[1] 1 " + STORM);
        // The ring stays in slot 1 after the menu is closed, the player dies and the menu is
        // reopened.
        assertEquals(inSlot1, items(play(game, "give " + STORM + ", " + OPEN + ", click 34 shift, close, die, " + OPEN + ", screen")));
        assertEquals(inSlot1, items(play(game, "close, relog, " + OPEN + ", screen")));
        game.returnFromTheEnd();
        assertEquals(inSlot1, items(play(game, OPEN + ", screen")));
    }

    @Test
    void wornRingAndGlovesShowAndABoltDrawsAsAThrownItem() {
        Game game = new Game();
        // With nothing worn, the render shows nothing.
        assertEquals("(nothing drawn)", play(game, "render").trim());
        play(game, "equip vongolafamily:vongola_ring_sky ring_sky, tick, render");
        // Band, inner strip and gem, for the main hand only.
        assertEquals(List.of("#FFB0B0B0", "#FFB0B0B0", "#FFB0B0B0", "#FFB0B0B0", "#FF8A8A8A", "#FFE0E0E0"),
                RenderSystem.SUBMITTED.stream().map(s -> s.substring(s.indexOf('#'))).toList());
        // Gloves plus the Storm flame and ring, then shift+V to change mode and V to fire, so the
        // render includes the cuff and a bolt.
        String drawn = play(game, "equip vongolafamily:vongola_gloves gloves, op 2, /flame set Storm, equip " + STORM
                + " ring_storm, key shift+V press, key shift+V release, tick, key V press, key V release, render");
        assertTrue(drawn.contains("quad with texture vongolafamily:textures/entity/vongola_glove_cuff.png x12"), drawn);
        assertTrue(drawn.contains("thrown item minecraft:f_151041_ for vongolafamily:lightning_storm_bolt"), drawn);
    }

    @Test
    void theClientLearnsWhetherARingIsWornAtLoginAndWhenThatChanges() {
        // Starts the client flag at true so the test can see the login update reset it.
        ClientRingData.setHasAnyRingEquipped(true);
        Game game = new Game();
        // The first tick sends false, because nothing is worn.
        assertFalse(worn(game, "tick"));
        // Gloves are not a ring and leave the flag false.
        assertFalse(worn(game, "equip vongolafamily:vongola_gloves gloves, tick"));
        assertTrue(worn(game, "equip vongolafamily:vongola_ring_mist ring_mist, tick"));
        // Flipping the flag locally shows whether any new update arrives on the next tick.
        ClientRingData.setHasAnyRingEquipped(false);
        assertFalse(worn(game, "tick")); // unchanged, so not sent again
        // Unequipping is a change, so an update arrives and overrides the local true.
        Curios.unequip(game.player(), "ring_mist");
        ClientRingData.setHasAnyRingEquipped(true);
        assertFalse(worn(game, "tick"));
    }

    @Test
    void aRingTooltipNamesItsFlameAndTheTabListsTheModsItems() {
        String shown = play(new Game(), "tooltip vongolafamily:vongola_ring_mist, tab");
        // The tooltip starts with the item id, then the flame and the Curios slot.
        assertTrue(shown.startsWith("vongolafamily:vongola_ring_mist\nDying Will Flame: Mist\nCurios Slot: Ring\n"), shown);
        assertTrue(shown.contains("tab vongolafamily (icon vongolafamily:vongola_tab_icon_item): 18 items"), shown);
    }
}
