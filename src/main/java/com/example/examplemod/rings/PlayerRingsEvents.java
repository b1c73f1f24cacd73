package com.example.examplemod.rings;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily")
public class PlayerRingsEvents {

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> e) {
        // Attaches to every Player on both client and server.
        if (e.getObject() instanceof Player) {
            e.addCapability(PlayerRingsProvider.ID, new PlayerRingsProvider());
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone e) {
        // Clones that are not caused by death are left alone here.
        if (!e.isWasDeath()) return;
        // An NBT round trip gives the new player its own copy of the stacks rather than sharing
        // the old handler.
        e.getOriginal().getCapability(PlayerRingsProvider.PLAYER_RINGS)
                .ifPresent(oldCap -> e.getEntity().getCapability(PlayerRingsProvider.PLAYER_RINGS)
                        .ifPresent(newCap -> newCap.load(oldCap.save())));
    }
}
