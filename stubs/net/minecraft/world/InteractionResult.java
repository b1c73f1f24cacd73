// Stand-in for Minecraft's InteractionResult (the game is not served here).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
