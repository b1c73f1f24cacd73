// Stand-in for Minecraft's MultiBufferSource (the game is not served here): a buffer per render
// type, each reporting the quads it was given.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Buffers that report every four vertices as one quad of their render type. */
    static MultiBufferSource counting() {
        return type -> new VertexConsumer() {
            private int vertices;

            @Override public VertexConsumer m_5483_(double x, double y, double z) { return this; }
            @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

            @Override
            public void m_5752_() {
                if (++vertices % 4 == 0) RenderSystem.submit("quad with " + type);
            }
        };
    }
}
