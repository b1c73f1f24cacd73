/*
 * Builds item tag keys under the vongolafamily namespace, one for each ring kind (sky, storm,
 * rain, sun, lightning, cloud and mist), so other code can check whether an item belongs to a ring
 * group. The keys are created once, when the nested class first loads.
 */
package com.example.examplemod;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static class Items {
        private static TagKey<Item> tag(String name) {
            // Each key pairs the item registry key with a location whose namespace is fixed and
            // whose path is the given name, for example "rings_sky".
            return TagKey.m_203882_(Registry.f_122904_, new ResourceLocation("vongolafamily", name));
        }

        public static final TagKey<Item> RINGS_SKY = tag("rings_sky");
        public static final TagKey<Item> RINGS_STORM = tag("rings_storm");
        public static final TagKey<Item> RINGS_RAIN = tag("rings_rain");
        public static final TagKey<Item> RINGS_SUN = tag("rings_sun");
        public static final TagKey<Item> RINGS_LIGHTNING = tag("rings_lightning");
        public static final TagKey<Item> RINGS_CLOUD = tag("rings_cloud");
        public static final TagKey<Item> RINGS_MIST = tag("rings_mist");
    }
}
