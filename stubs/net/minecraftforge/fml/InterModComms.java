// Stand-in for Forge's InterModComms (Forge is not served here): messages queued for other mods,
// handed over by the loader after common setup.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class InterModComms {
    public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {}

    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        QUEUE.add(new IMCMessage(modId, method, thing));
        return true;
    }

    /** Takes the queued messages for one mod out of the queue. */
    public static List<IMCMessage> getMessages(String modId) {
        List<IMCMessage> out = new ArrayList<>();
        QUEUE.removeIf(m -> m.modId().equals(modId) && out.add(m));
        return out;
    }
}
