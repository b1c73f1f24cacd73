// Stand-in for Curios' ICuriosHelper (Curios is not served here).
package top.theillusivec4.curios.api.type.util;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

/**
 * This helper offers only the two findFirstCurio forms of Curios' many lookups.
 */
public interface ICuriosHelper {
    Optional<SlotResult> findFirstCurio(LivingEntity entity, Predicate<ItemStack> filter);

    default Optional<SlotResult> findFirstCurio(LivingEntity entity, Item item) {
        return findFirstCurio(entity, stack -> stack.m_150930_(item));
    }
}
