/*
 * Client copy of the game tick at which the ability cooldown ends, read by the cooldown HUD.
 */
package com.example.examplemod.client;

public class ClientAbilityData {
    private static long COOL_END_CLIENT = 0L;

    public static void setCooldownEndClientTick(long t) {
        COOL_END_CLIENT = t;
    }

    public static long getCooldownEndClientTick() {
        return COOL_END_CLIENT;
    }
}
