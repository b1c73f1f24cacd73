/*
 * Asks the Curios mod, through Forge inter-mod messages, to create one slot type for each of the
 * seven ring ids and one for gloves, each holding a single item.
 */
package com.example.examplemod.compat;

import net.minecraftforge.fml.InterModComms;

import top.theillusivec4.curios.api.SlotTypeMessage;

/**
 * Registers Curios slots used by the mod.
 */
public class CuriosCompat {
    private CuriosCompat() {}

    public static void registerSlots() {
        // Rings (1 per type)
        register("ring_sky");
        register("ring_storm");
        register("ring_rain");
        register("ring_sun");
        register("ring_lightning");
        register("ring_cloud");
        register("ring_mist");

        // Gauntlets (1)
        register("gloves");
    }

    /**
     * The SlotTypeMessage is built inside a supplier, so it is created only when the message is
     * read; size(1) limits each slot type to one item.
     */
    private static void register(String id) {
        InterModComms.sendTo(
                "curios",
                "register_type",
                () -> new SlotTypeMessage.Builder(id).size(1).build()
        );
    }
}
