// Stand-in for Minecraft's VertexFormat (the game is not served here).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS(4), TRIANGLES(3);
        public final int primitiveLength;
        Mode(int length) { this.primitiveLength = length; }
    }

    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
