package com.example.examplemod.rings;

import com.example.examplemod.item.VongolaRingItem;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SyncRingEquippedPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "vongolafamily")
public class PlayerRingsEvents {

    private static final String RING_WORN = "vongolafamily_ring_worn";

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> e) {
        // Attaches to every Player on both client and server.
        if (e.getObject() instanceof Player) {
            e.addCapability(PlayerRingsProvider.ID, new PlayerRingsProvider());
        }
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone e) {
        // The old player's caps, invalidated after death or on leaving the End, are revived to be
        // read and invalidated again after the copy, as in PlayerEvents.onPlayerCloned. An NBT
        // round trip gives the new player its own copy of the stacks rather than sharing the old
        // handler.
        e.getOriginal().reviveCaps();
        e.getOriginal().getCapability(PlayerRingsProvider.PLAYER_RINGS)
                .ifPresent(oldCap -> e.getEntity().getCapability(PlayerRingsProvider.PLAYER_RINGS)
                        .ifPresent(newCap -> newCap.load(oldCap.save())));
        e.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) syncRingEquipped(sp, true);
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent e) {
        if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer sp) syncRingEquipped(sp, false);
    }

    /**
     * Tells the client whether any Vongola ring is worn in a Curios slot: at login, and after that
     * only when it changes.
     */
    private static void syncRingEquipped(ServerPlayer sp, boolean always) {
        boolean worn = CuriosApi.getCuriosHelper().findFirstCurio(sp, s -> s.m_41720_() instanceof VongolaRingItem).isPresent();
        if (!always && worn == sp.getPersistentData().m_128471_(RING_WORN)) return;
        sp.getPersistentData().m_128379_(RING_WORN, worn);
        ModNetwork.CHANNEL.sendTo(new SyncRingEquippedPacket(worn), sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
