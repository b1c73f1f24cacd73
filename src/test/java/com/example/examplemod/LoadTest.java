/*
 * Makes one Game, which loads the mod, then checks each kind of thing the mod registers: items and
 * its creative tab, mob effects, entity types, the menu type, network channels and their message
 * counts, capabilities on the player, Curios slot types, key mappings, HUD overlay order, entity
 * and curio renderers, and the root commands. Counts and lists are compared exactly, so adding or
 * removing a registration means changing this test.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.client.render.LightningStormBoltRenderer;
import com.example.examplemod.client.render.VongolaGlovesCurioRenderer;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.rings.PlayerRingsProvider;
import com.example.examplemod.rings.menu.ModMenus;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** Job 1: loading VongolaFamily on the client yields all it registers. */
class LoadTest {
    /**
     * Counts keys in the vongolafamily namespace. For example, "vongolafamily:dying_will_mode"
     * counts and "minecraft:stone" does not.
     */
    private static long ours(java.util.Set<ResourceLocation> keys) {
        return keys.stream().filter(k -> k.m_135827_().equals("vongolafamily")).count();
    }

    @Test
    void loadingTheModRegistersAllItsParts() {
        // Made first because making a Game loads the mod.
        Game game = new Game();
        assertEquals(19, ours(ForgeRegistries.ITEMS.getKeys()));
        CreativeModeTab tab = CreativeModeTab.TABS.stream().filter(t -> t.m_40786_().equals("vongolafamily")).findFirst().orElseThrow();
        assertEquals(ModItems.VONGOLA_TAB_ICON_ITEM.get(), tab.m_40787_().m_41720_());
        assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(new ResourceLocation("vongolafamily:dying_will_mode")));
        assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(new ResourceLocation("vongolafamily:hyper_will_mode")));
        assertEquals(2, ours(ForgeRegistries.ENTITY_TYPES.getKeys()));
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(new ResourceLocation("vongolafamily:ring_menu")));

        Map<String, Integer> packets = new java.util.HashMap<>();
        for (SimpleChannel channel : NetworkRegistry.getChannels()) packets.put(channel.getName().toString(), channel.getMessageTypes().size());
        // Maps each channel's name to its number of message types. Channels of other namespaces
        // would make the maps differ.
        assertEquals(Map.of("vongolafamily:main", 6, "vongolafamily:messages", 9), packets);

        assertTrue(FlameCapability.FLAME_CAPABILITY.isRegistered() && PlayerRingsProvider.PLAYER_RINGS.isRegistered());
        assertTrue(game.player().getCapability(FlameCapability.FLAME_CAPABILITY).isPresent());
        assertTrue(game.player().getCapability(PlayerRingsProvider.PLAYER_RINGS).isPresent());
        // List.copyOf keeps the key map's order, so the slot types must also be in this order.
        assertEquals(List.of("ring_sky", "ring_storm", "ring_rain", "ring_sun", "ring_lightning", "ring_cloud", "ring_mist", "gloves"),
                List.copyOf(Curios.getSlotTypes().keySet()));

        Minecraft mc = Minecraft.m_91087_();
        // The key mapping names are compared in order, with the jump mapping first.
        assertEquals(List.of("key.jump", "key.vongolafamily.open_ring_menu", "key.vongolafamily.activate_ring_ability",
                "key.vongolafamily.activate_secondary_ability"), mc.f_91066_.f_92059_.stream().map(KeyMapping::m_90860_).toList());
        List<String> overlays = mc.f_91065_.getOverlays().stream().map(o -> o.id().toString()).toList();
        // The two overlays must come immediately after the experience bar, in this order.
        assertEquals(overlays.indexOf("minecraft:experience_bar") + 1, overlays.indexOf("vongolafamily:hyper_will_xp"));
        assertEquals(overlays.indexOf("vongolafamily:hyper_will_xp") + 1, overlays.indexOf("vongolafamily:ability_cooldown"));

        assertInstanceOf(LightningStormBoltRenderer.class, EntityRenderers.create(ModEntities.LIGHTNING_STORM_BOLT.get()));
        assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.create(ModEntities.STORM_SUN_SHOT.get()));
        assertInstanceOf(VongolaGlovesCurioRenderer.class, CuriosRendererRegistry.getRenderer(ModItems.VONGOLA_GLOVES.get()).orElseThrow());
        assertTrue(ModMenus.RING_MENU.isPresent());
        // The player's root suggestions must list exactly flame and hyperwill together, in that
        // form.
        assertTrue(game.play("suggest /").contains("[flame, hyperwill]"));
    }
}
