// Stand-in for Minecraft's TooltipFlag (the game is not served here).
package net.minecraft.world.item;

public interface TooltipFlag {
    enum Default implements TooltipFlag { NORMAL, ADVANCED }
}
