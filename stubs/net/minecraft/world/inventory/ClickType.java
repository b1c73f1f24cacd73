// Stand-in for Minecraft's ClickType (the game is not served here).
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE }
