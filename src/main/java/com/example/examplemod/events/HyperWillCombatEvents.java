/*
 * Multiplies the damage a ServerPlayer deals by 1 plus 4% per Hyper Will level, read from the
 * player's persistent data under HW_LEVEL; sources whose m_7639_ is null or not a ServerPlayer
 * pass through unchanged.
 */
package com.example.examplemod.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vongolafamily")
public class HyperWillCombatEvents {

    private static final String HW_LEVEL = "vongolafamily_hyper_level";

    // Бонус урона за каждый уровень Hyper Will
    private static final float BONUS_PER_LEVEL = 0.04f;
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        var src = event.getSource();
        if (src.m_7639_() == null) return;

        // Если бьёт игрок
        if (src.m_7639_() instanceof ServerPlayer sp) {
            int level = getHyperWillLevel(sp);
            // Levels of zero or below leave the amount untouched.
            if (level <= 0) return;

            float base = event.getAmount();
            // Level 5 gives 1.2, so a 10-damage hit becomes 12; level 25 doubles it.
            float multiplier = 1.0f + (level * BONUS_PER_LEVEL);

            event.setAmount(base * multiplier);
            return;
        }

    }

    private static int getHyperWillLevel(ServerPlayer sp) {
        return sp.getPersistentData().m_128451_(HW_LEVEL);
    }

}
