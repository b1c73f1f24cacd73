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

public class HyperWillModeEffect extends MobEffect {
    /**
     * Fixed UUIDs give the modifiers stable ids; they differ from the ones in DyingWillModeEffect.
     */
    private static final UUID SPEED_UUID = UUID.fromString("8c0a9b7b-2a77-4d24-8f63-2f4c3e8d8f31");
    private static final UUID DAMAGE_UUID = UUID.fromString("a4f4d7c0-2d4b-4a1f-a6ab-4c5b2b7a3a10");

    public HyperWillModeEffect(MobEffectCategory category, int color) {
        super(category, color);

        // Buff: +200% speed, +200% damage total
        this.m_19472_(Attributes.f_22279_, SPEED_UUID.toString(), 2.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // With MULTIPLY_TOTAL, an amount of 2.0 scales the attribute's final value by 1 + 2.0, so
        // a value of 4 becomes 12.
        this.m_19472_(Attributes.f_22281_, DAMAGE_UUID.toString(), 2.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
