/*
 * Registers the two projectile entity types in a Forge DeferredRegister under the vongolafamily
 * namespace, each built in the MISC category from its entity's constructor. The builder suppliers
 * run only once the register fires on the bus passed to register, so the RegistryObject fields
 * hold nothing before that.
 */
package com.example.examplemod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "vongolafamily");

    public static final RegistryObject<EntityType<LightningStormBoltEntity>> LIGHTNING_STORM_BOLT =
            ENTITY_TYPES.register("lightning_storm_bolt", () ->
                    EntityType.Builder.<LightningStormBoltEntity>m_20704_(LightningStormBoltEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("lightning_storm_bolt")
            );

    /**
     * Matches the bolt's builder except that m_20699_ gets 0.25 instead of 0.5; both pass their
     * registry name again to m_20712_.
     */
    public static final RegistryObject<EntityType<StormSunShotEntity>> STORM_SUN_SHOT =
            ENTITY_TYPES.register("storm_sun_shot", () ->
                    EntityType.Builder.<StormSunShotEntity>m_20704_(StormSunShotEntity::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("storm_sun_shot")
            );

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
