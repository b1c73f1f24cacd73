/*
 * Registers all the mod's items in one DeferredRegister under the "vongolafamily" namespace: three
 * pills, a tab icon, gloves, seven ring halves and seven flame rings. It also holds the food
 * settings the Hyper Will pill uses. Each supplier builds its item only after register(eventBus)
 * has attached ITEMS to a bus and registration runs, so get() on these fields, as the pill classes
 * call it, works only after that.
 */
package com.example.examplemod.item;

import com.example.examplemod.VongolaFamily;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static fields initialize top to bottom, so ITEMS has to stay above every field that calls
 * ITEMS.register, or those calls would meet a null ITEMS.
 */
public class ModItems {
    // Declare ITEMS first
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "vongolafamily");


    // Now register your items after ITEMS exists
    public static final RegistryObject<Item> DYING_WILL_AWAKENING_PILL = ITEMS.register("dying_will_awakening_pill",
            () -> new DyingWillAwakeningPillItem(new Item.Properties().m_41487_(16).m_41491_(VongolaFamily.VONGOLA_TAB)));

    // Define your food properties
    public static final FoodProperties HYPER_WILL_PILL_FOOD = new FoodProperties.Builder()
            .m_38760_(2)         // nutrition
            .m_38758_(0.2F)
            .m_38765_()           // always edible
            .m_38767_();          // build

    /**
     * This pill and the awakening pill stack to 16 and carry no food properties, so their eating
     * behaviour comes only from their own m_7203_, m_6164_ and m_8105_ overrides.
     */
    public static final RegistryObject<Item> DEATHPERATION_PILL = ITEMS.register("deathperation_pill",
            () -> new DeathperationPillItem(new Item.Properties().m_41487_(16).m_41491_(VongolaFamily.VONGOLA_TAB)));

    /**
     * The tab icon item uses bare properties: it gets no tab and keeps the default stack size.
     */
    public static final RegistryObject<Item> VONGOLA_TAB_ICON_ITEM = ITEMS.register("vongola_tab_icon_item",
            () -> new Item(new Item.Properties()));

    /**
     * Only this pill gets HYPER_WILL_PILL_FOOD, with nutrition 2, the 0.2F value and the m_38765_
     * flag. HyperWillPillItem's super calls depend on these food properties to run the eating use.
     */
    public static final RegistryObject<Item> HYPER_WILL_PILL = ITEMS.register("hyper_will_pill",
            () -> new HyperWillPillItem(new Item.Properties()
                    .m_41487_(16) // stack size
                    .m_41491_(VongolaFamily.VONGOLA_TAB)
                    .m_41489_(HYPER_WILL_PILL_FOOD) // food properties
            ));

    /**
     * Gloves and rings are built from ICurioItem classes so Curios can equip them; both cap the
     * stack at 1.
     */
    public static final RegistryObject<Item> VONGOLA_GLOVES = ITEMS.register("vongola_gloves",
            () -> new VongolaGlovesItem(new Item.Properties()
                    .m_41487_(1) // max stack size 1 (no stacking!)
                    .m_41491_(VongolaFamily.VONGOLA_TAB)));

    /**
     * The seven halves are plain Items with only the tab set, so they keep the default stack size
     * and have no behaviour in this code.
     */
    public static final RegistryObject<Item> SKY_RING_HALF = ITEMS.register("sky_ring_half",
            () -> new Item(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB)));

    public static final RegistryObject<Item> STORM_RING_HALF = ITEMS.register("storm_ring_half",
            () -> new Item(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB)));

    public static final RegistryObject<Item> RAIN_RING_HALF = ITEMS.register("rain_ring_half",
            () -> new Item(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB)));

    public static final RegistryObject<Item> SUN_RING_HALF = ITEMS.register("sun_ring_half",
            () -> new Item(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB)));

    public static final RegistryObject<Item> LIGHTNING_RING_HALF = ITEMS.register("lightning_ring_half",
            () -> new Item(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB)));

    public static final RegistryObject<Item> CLOUD_RING_HALF = ITEMS.register("cloud_ring_half",
            () -> new Item(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB)));

    public static final RegistryObject<Item> MIST_RING_HALF = ITEMS.register("mist_ring_half",
            () -> new Item(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB)));

    /**
     * Each ring gets a capitalized flame name matching getRandomFlame's strings. HyperWillPillItem
     * finds rings through these seven fields, so each field must stay paired with the right flame
     * in its switch.
     */
    public static final RegistryObject<Item> SKY_VONGOLA_RING = ITEMS.register("vongola_ring_sky",
            () -> new VongolaRingItem(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB).m_41487_(1), "Sky"));

    public static final RegistryObject<Item> STORM_VONGOLA_RING = ITEMS.register("vongola_ring_storm",
            () -> new VongolaRingItem(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB).m_41487_(1), "Storm"));

    public static final RegistryObject<Item> RAIN_VONGOLA_RING = ITEMS.register("vongola_ring_rain",
            () -> new VongolaRingItem(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB).m_41487_(1), "Rain"));

    public static final RegistryObject<Item> SUN_VONGOLA_RING = ITEMS.register("vongola_ring_sun",
            () -> new VongolaRingItem(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB).m_41487_(1), "Sun"));

    public static final RegistryObject<Item> LIGHTNING_VONGOLA_RING = ITEMS.register("vongola_ring_lightning",
            () -> new VongolaRingItem(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB).m_41487_(1), "Lightning"));

    public static final RegistryObject<Item> CLOUD_VONGOLA_RING = ITEMS.register("vongola_ring_cloud",
            () -> new VongolaRingItem(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB).m_41487_(1), "Cloud"));

    public static final RegistryObject<Item> MIST_VONGOLA_RING = ITEMS.register("vongola_ring_mist",
            () -> new VongolaRingItem(new Item.Properties().m_41491_(VongolaFamily.VONGOLA_TAB).m_41487_(1), "Mist"));


    /**
     * Must be given the event bus before registration runs; until then every RegistryObject in
     * this class stays unfilled.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

}
