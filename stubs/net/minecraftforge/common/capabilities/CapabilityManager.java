// Stand-in for Forge's CapabilityManager (Forge is not served here): one Capability per type.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CAPS.computeIfAbsent(token.getType(), Capability::new);
    }

    static void markRegistered(Class<?> type) {
        CAPS.computeIfAbsent(type.getName(), Capability::new).registered = true;
    }
}
