// Stand-in for Minecraft's RenderType (the game is not served here): a texture to draw with,
// looked up on the class path; a missing one is reported.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final ResourceLocation texture;
    private final boolean found;

    private RenderType(ResourceLocation texture) {
        this.texture = texture;
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        this.found = RenderType.class.getClassLoader().getResource(path) != null;
    }

    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType(texture); }

    @Override public String toString() { return "texture " + texture + (found ? "" : " (MISSING)"); }
}
