// Stand-in for Minecraft's RenderSystem (the game is not served here): no GPU; what is drawn is
// recorded in SUBMITTED so it can be printed.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static final List<String> SUBMITTED = new ArrayList<>();
    private static ShaderInstance shader;

    public static void m_157427_(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    public static ShaderInstance getShader() { return shader; }

    public static void submit(String what) { SUBMITTED.add(what); }
}
