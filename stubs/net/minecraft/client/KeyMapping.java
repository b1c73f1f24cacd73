// Stand-in for Minecraft's KeyMapping (the game is not served here): a named key, whether it is
// held, and its clicks not yet consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final Map<Integer, List<KeyMapping>> BY_KEY = new HashMap<>();

    private final String name;
    private final InputConstants.Key key;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = InputConstants.m_84827_(keyCode, 0);
        this.category = category;
        BY_KEY.computeIfAbsent(keyCode, k -> new ArrayList<>()).add(this);
    }

    public String m_90860_() { return name; }
    public InputConstants.Key getKey() { return key; }
    public boolean m_90857_() { return isDown; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public static void m_90835_(InputConstants.Key key) {
        // Matches by key code alone and ignores the key's type, unlike the game, which looks a
        // mapping up by the whole key.
        BY_KEY.getOrDefault(key.m_84873_(), List.of()).forEach(mapping -> mapping.clickCount++);
    }

    public static void m_90837_(InputConstants.Key key, boolean down) {
        BY_KEY.getOrDefault(key.m_84873_(), List.of()).forEach(mapping -> mapping.isDown = down);
    }
}
