/*
 * Registers the ring menu type under the vongolafamily namespace through a deferred register,
 * which takes effect once register attaches it to an event bus.
 */
package com.example.examplemod.rings.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "vongolafamily");

    /**
     * The factory ignores the extra network buffer, so each menu is built only from the window id
     * and the player's inventory.
     */
    public static final RegistryObject<MenuType<RingMenu>> RING_MENU =
            MENUS.register("ring_menu",
                    () -> IForgeMenuType.create((windowId, inv, buf) -> new RingMenu(windowId, inv)));

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
