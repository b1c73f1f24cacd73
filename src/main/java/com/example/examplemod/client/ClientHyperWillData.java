/*
 * Client copy of Hyper Will level and XP progress. set clamps its inputs: level and XP to at least
 * 0, and needed to at least 1, so needed is never zero.
 */
package com.example.examplemod.client;

public class ClientHyperWillData {
    private static int LEVEL = 0;
    private static int XP = 0;
    private static int NEEDED = 100;

    public static void set(int level, int xp, int needed) {
        LEVEL = Math.max(0, level);
        XP = Math.max(0, xp);
        NEEDED = Math.max(1, needed);
    }

    public static int getLevel() { return LEVEL; }
    public static int getXp() { return XP; }
    public static int getNeeded() { return NEEDED; }
}
