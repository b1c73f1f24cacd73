/*
 * Gates a food item on wearing the ring that matches the player's flame, and grants Hyper Will
 * Mode when it is eaten. On the server, m_7203_ reads the flame type from the capability,
 * defaulting to "None", and refuses the use unless hasMatchingRingEquipped finds the matching ring
 * among the player's Curios items. Otherwise it defers to Item's own handling, which drives eating
 * through the food properties ModItems attaches to this item. m_5922_ lets the superclass finish
 * eating, then adds the effect, whose duration grows with a hyper level kept in the player's
 * persistent data.
 */
package com.example.examplemod.item;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.capability.IFlame;
import com.example.examplemod.effect.ModEffects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;

public class HyperWillPillItem extends Item {

    public HyperWillPillItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The ring check runs only when level.f_46443_ is false; other calls go straight to super.
        if (!level.f_46443_) {
            // Check: player has curios equipped with flame ring matching their flame
            String flameType = player.getCapability(FlameCapability.FLAME_CAPABILITY)
                    .map(IFlame::getFlameType)
                    .orElse("None");

            if (!hasMatchingRingEquipped(player, flameType)) {
                player.m_5661_(Component.m_237113_("Your flame and equipped ring must match to use this!"), true);
                // A refusal returns the stack unchanged and shows the message through m_5661_ with
                // true as its second argument.
                return InteractionResultHolder.m_19100_(stack);
            }

            // OK, allow eating
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // super handles the food side of eating, and its returned stack is what this method hands
        // back after the effect is added.
        ItemStack result = super.m_5922_(stack, level, entity);

        if (!level.f_46443_ && entity instanceof Player player) {
            // A player whose persistent tag lacks "vongolafamily_hyper_level" reads 0 and gets
            // just the base duration; level 3 gives 8400 + 3 × 200 = 9000.
            int hwLevel = player.getPersistentData().m_128451_("vongolafamily_hyper_level");

            // Base duration: 7 min (8400 ticks)
            int baseTicks = 20 * 420;

            // Extra 10 seconds per hyper level
            int bonusTicks = hwLevel * 200;

            // Unlike the Deathperation pill, the effect below passes true as its first boolean
            // flag, still with amplifier 0.
            int totalTicks = baseTicks + bonusTicks;

            // Apply Hyper Will Mode with that duration
            player.m_7292_(new MobEffectInstance(
                    ModEffects.HYPER_WILL_MODE.get(),
                    totalTicks,
                    0,
                    true,
                    false,
                    true
            ));
        }

        return result;
    }



    /**
     * Maps the trimmed, lower-cased flame name to its registered ring item and asks Curios whether
     * the player has that item equipped. Null, "None" and any unknown name return false, so a
     * player without a flame can never start eating this pill.
     */
    private static boolean hasMatchingRingEquipped(Player player, String flameType) {
        if (flameType == null) return false;

        String ft = flameType.trim();

        Item needed = switch (ft.toLowerCase()) {
            case "sky" -> ModItems.SKY_VONGOLA_RING.get();
            case "storm" -> ModItems.STORM_VONGOLA_RING.get();
            case "rain" -> ModItems.RAIN_VONGOLA_RING.get();
            case "sun" -> ModItems.SUN_VONGOLA_RING.get();
            case "lightning" -> ModItems.LIGHTNING_VONGOLA_RING.get();
            case "cloud" -> ModItems.CLOUD_VONGOLA_RING.get();
            case "mist" -> ModItems.MIST_VONGOLA_RING.get();
            default -> null;
        };

        if (needed == null) return false;

        // Only the presence of the needed ring item is checked; the ring's stored flame string
        // plays no part.
        return CuriosApi.getCuriosHelper().findFirstCurio(player, needed).isPresent();
    }

}
