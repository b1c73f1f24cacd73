// Stand-in for Minecraft's ShaderInstance (the game is not served here).
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
    @Override public String toString() { return name; }
}
