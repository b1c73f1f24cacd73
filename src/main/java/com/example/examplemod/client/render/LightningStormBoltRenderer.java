/*
 * Draws the lightning storm bolt entity as a flat item sprite through the vanilla thrown-item
 * renderer.
 */
package com.example.examplemod.client.render;

import com.example.examplemod.entity.LightningStormBoltEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class LightningStormBoltRenderer extends ThrownItemRenderer<LightningStormBoltEntity> {
    public LightningStormBoltRenderer(EntityRendererProvider.Context ctx) {
        // The sprite is drawn at 0.75 scale and at full brightness, whatever the surrounding
        // light.
        super(ctx, 0.75f, true);
    }
}
