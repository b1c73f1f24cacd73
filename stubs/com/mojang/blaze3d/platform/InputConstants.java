// Stand-in for Minecraft's InputConstants (the game is not served here): a keyboard key.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public record Key(int value) {
        public int m_84873_() { return value; }
    }

    public static Key m_84827_(int keyCode, int scanCode) { return new Key(keyCode); }
}
