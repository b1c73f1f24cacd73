/*
 * Tells Curios to draw the gloves item, when worn in a curio slot, with a
 * VongolaGlovesCurioRenderer created through the constructor reference.
 */
package com.example.examplemod.client.render;

import com.example.examplemod.item.ModItems;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CuriosRenderers {

    public static void registerCuriosRenderers() {
        CuriosRendererRegistry.register(
                ModItems.VONGOLA_GLOVES.get(),
                VongolaGlovesCurioRenderer::new
        );
    }
}
