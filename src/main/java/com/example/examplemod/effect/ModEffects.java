/*
 * Registers the two mode effects through Forge's deferred MOB_EFFECTS registry under the
 * vongolafamily namespace, giving ids vongolafamily:dying_will_mode and
 * vongolafamily:hyper_will_mode, each marked beneficial with a fixed colour.
 */
package com.example.examplemod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "vongolafamily");

    public static final RegistryObject<MobEffect> DYING_WILL_MODE =
            MOB_EFFECTS.register("dying_will_mode", () -> new DyingWillModeEffect(MobEffectCategory.BENEFICIAL, 0xFF6600));

    public static final RegistryObject<MobEffect> HYPER_WILL_MODE =
            MOB_EFFECTS.register("hyper_will_mode", () -> new HyperWillModeEffect(MobEffectCategory.BENEFICIAL, 0x1E3CFF));

    /**
     * Has to be called with the mod event bus during setup; until registration runs, the
     * RegistryObject fields hold no value and calling get on them fails.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
