// Stand-in for Minecraft's BufferBuilder (the game is not served here): gathers a batch of
// vertices and reports each finished shape with its colour.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode;
    private int vertices;
    private int color;
    private final List<float[]> positions = new ArrayList<>();
    private float[] position;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        vertices = 0;
        positions.clear();
    }

    @Override public VertexConsumer m_5483_(double x, double y, double z) { position = new float[]{(float) x, (float) y, (float) z}; return this; }
    /**
     * Keeps one colour for the whole batch, the last one set; Minecraft's BufferBuilder stores a
     * colour with each vertex.
     */
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { color = a << 24 | r << 16 | g << 8 | b; return this; }

    @Override
    public void m_5752_() {
        vertices++;
        positions.add(position);
    }

    void end() {
        if (mode == null) throw new IllegalStateException("Not building!");
        RenderSystem.submit(String.format("%s: %d %s #%08X", RenderSystem.getShader(), vertices / mode.primitiveLength, mode == VertexFormat.Mode.QUADS ? "quad(s)" : "triangle(s)", color));
        mode = null;
    }
}
