// Stand-in for Minecraft's Options (the game is not served here): the key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final List<KeyMapping> f_92059_ = new ArrayList<>(List.of(f_92089_));
}
