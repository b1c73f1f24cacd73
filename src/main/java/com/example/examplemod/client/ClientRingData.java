package com.example.examplemod.client;

/**
 * Client-side cache of whether any ring is equipped.
 */
public class ClientRingData {
    /**
     * Starts false until a value is set.
     */
    private static boolean HAS_ANY_RING_EQUIPPED = false;

    public static void setHasAnyRingEquipped(boolean hasRing) {
        HAS_ANY_RING_EQUIPPED = hasRing;
    }

    public static boolean hasAnyRingEquipped() {
        return HAS_ANY_RING_EQUIPPED;
    }
}
