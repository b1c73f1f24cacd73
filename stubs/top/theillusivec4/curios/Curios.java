// Stand-in for the Curios mod (not served here): slot types from register_type messages, and what
// each player wears in them, kept by player id so it stays through leaving and death.
package top.theillusivec4.curios;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.InterModComms;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class Curios {
    public static final String MODID = "curios";

    private static final Map<String, Integer> SLOT_TYPES = new LinkedHashMap<>();
    private static final Map<UUID, Map<String, ItemStack[]>> WORN = new LinkedHashMap<>();

    /** Reads the messages other mods sent to Curios while the game loaded. */
    public static void processIMC(List<InterModComms.IMCMessage> messages) {
        for (InterModComms.IMCMessage message : messages) {
            if (message.method().equals("register_type") && message.messageSupplier().get() instanceof SlotTypeMessage type) {
                SLOT_TYPES.merge(type.getIdentifier(), type.getSize(), Math::max);
            }
        }
    }

    public static Map<String, Integer> getSlotTypes() { return SLOT_TYPES; }

    private static Map<String, ItemStack[]> slots(LivingEntity entity) {
        return WORN.computeIfAbsent(entity.m_20148_(), id -> new LinkedHashMap<>());
    }

    /** Puts a wearable item in the first free place of a slot type that exists. */
    public static void equip(LivingEntity entity, String slot, ItemStack stack) {
        Integer size = SLOT_TYPES.get(slot);
        if (size == null) throw new IllegalArgumentException("No curios slot '" + slot + "'");
        if (!(stack.m_41720_() instanceof ICurioItem)) throw new IllegalArgumentException(stack.m_41720_() + " cannot be worn");
        ItemStack[] places = slots(entity).computeIfAbsent(slot, s -> new ItemStack[size]);
        for (int i = 0; i < places.length; i++) {
            if (places[i] == null || places[i].m_41619_()) {
                places[i] = stack;
                return;
            }
        }
        throw new IllegalArgumentException("Curios slot '" + slot + "' is full");
    }

    /** Empties a slot type. */
    public static void unequip(LivingEntity entity, String slot) {
        slots(entity).remove(slot);
    }

    public static List<SlotResult> getEquipped(LivingEntity entity) {
        List<SlotResult> results = new ArrayList<>();
        slots(entity).forEach((slot, places) -> {
            for (int i = 0; i < places.length; i++) {
                if (places[i] != null && !places[i].m_41619_()) {
                    results.add(new SlotResult(new SlotContext(slot, entity, i, false, true), places[i]));
                }
            }
        });
        return results;
    }
}
