/*
 * Defines a mob effect whose constructor passes two MULTIPLY_TOTAL attribute modifiers to
 * m_19472_, each keyed by its own fixed UUID string.
 */
package com.example.examplemod.effect;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DyingWillModeEffect extends MobEffect {
    /**
     * Fixed UUIDs give the modifiers stable ids; they differ from the ones in HyperWillModeEffect.
     */
    private static final UUID SPEED_UUID = UUID.fromString("2b54a9b3-3f6e-4a1f-bd1a-7e0df8b4b0a1");
    private static final UUID DAMAGE_UUID = UUID.fromString("d7c2f195-7b53-4c70-8f8c-62c67c3d3a7a");

    public DyingWillModeEffect(MobEffectCategory category, int color) {
        super(category, color);

        // Dying Will Mode: +100% speed, +100% damage
        this.m_19472_(Attributes.f_22279_, SPEED_UUID.toString(), 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // With MULTIPLY_TOTAL, an amount of 1.0 scales the attribute's final value by 1 + 1.0, so
        // a value of 4 becomes 8.
        this.m_19472_(Attributes.f_22281_, DAMAGE_UUID.toString(), 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
