/*
 * Entry point of the mod, built once by the loader. The constructor attaches the effect, item,
 * entity, block and menu registries to the mod event bus before setup runs, so their entries exist
 * when common and client setup do their queued work. Common setup registers network messages and
 * Curios slots, and client setup registers Curios renderers. Commands are added whenever the game
 * fires its command-registration event, which reaches onRegisterCommands because the instance
 * itself is registered on the Forge bus.
 */
package com.example.examplemod;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.client.render.CuriosRenderers;
import com.example.examplemod.command.FlameCommand;
import com.example.examplemod.command.HyperWillCommand;
import com.example.examplemod.compat.CuriosCompat;
import com.example.examplemod.effect.ModEffects;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.events.PlayerEvents;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.networking.ModMessages;
import com.example.examplemod.rings.menu.ModMenus;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(VongolaFamily.MODID)
public class VongolaFamily {
    /**
     * The same id is written out literally as "vongolafamily" in ModTags and in the client
     * subscriber annotations, so a change here must be copied there.
     */
    public static final String MODID = "vongolafamily";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The tab is built when the class loads, but its icon is resolved only when the overridden
     * icon method runs, after the item registry object has been filled.
     */
    public static final CreativeModeTab VONGOLA_TAB = new CreativeModeTab("vongolafamily") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(ModItems.VONGOLA_TAB_ICON_ITEM.get());
        }
    };

    public VongolaFamily() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEffects.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModMenus.register(modEventBus);
        // ModNetwork is set up right away in the constructor, while ModMessages registers later
        // during common setup; client code sends through both.
        ModNetwork.register();
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Registering the instance rather than the class lets the non-static onRegisterCommands
        // handler receive game-bus events.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new PlayerEvents());
        // The capability registration event fires on the mod bus, and its handler is static, so
        // the class itself is registered there.
        modEventBus.register(FlameCapability.Event.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers these registrations out of parallel setup onto the main thread.
        event.enqueueWork(ModMessages::register);
        event.enqueueWork(CuriosCompat::registerSlots);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            CuriosRenderers.registerCuriosRenderers();
        });
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Both commands attach to the dispatcher that comes with the event.
        FlameCommand.register(event.getDispatcher());
        HyperWillCommand.register(event.getDispatcher());
    }
}
