/*
 * Assigns a random Dying Will flame attribute to a player who has none, when the pill's eating use
 * finishes. m_7203_ begins the use, and m_5922_ reads the player's flame capability. If that
 * capability holds no flame, m_5922_ picks a type through getRandomFlame, stores it, tells the
 * player and sends a SyncFlameDataS2CPacket so the receiving side holds the same values. A player
 * who already has a flame only gets a message and keeps the pill.
 */
package com.example.examplemod.item;

import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.networking.ModMessages;
import com.example.examplemod.networking.packet.SyncFlameDataS2CPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class DyingWillAwakeningPillItem extends Item {

    public DyingWillAwakeningPillItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.EAT;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // This logic only runs on the server when the item use is complete.
        if (!level.f_46443_ && entity instanceof ServerPlayer player) {
            // If the player has no flame capability the lambda never runs, so nothing is assigned,
            // no message is sent and no pill is taken.
            player.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(flame -> {
                String current = flame.getFlameType();

                // Null, empty and "None" in any letter case all count as no flame; for example
                // "none" or "" lets the pill roll a new type.
                boolean hasFlame = current != null && !current.isEmpty() && !current.equalsIgnoreCase("None");

                if (!hasFlame) {
                    String newType = getRandomFlame(level.m_213780_());
                    flame.setFlameType(newType);

                    player.m_213846_(Component.m_237113_("The Attribute of " + newType + " now resides within you."));

                    // The packet carries the new type together with the capability's current
                    // particle timer, so both values are sent in one message.
                    ModMessages.sendToPlayer(new SyncFlameDataS2CPacket(newType, flame.getParticleTimer()), player);

                    // Only a successful assignment consumes a pill; the else branch below leaves
                    // the stack intact.
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1); // consume 1 pill
                    }
                } else {
                    player.m_213846_(Component.m_237113_("The Attribute of " + current + " resides within you already."));
                }
            });
        }

        return stack;
    }


    /**
     * Draws 1..100 and returns "Sky" only on a 1, a 1 in 100 chance. Otherwise a second draw 0..5
     * picks one of six types evenly, so each non-Sky type has 99/100 × 1/6 = 16.5% probability.
     */
    private static String getRandomFlame(RandomSource random) {
        int roll = random.m_188503_(100) + 1;
        if (roll == 1) return "Sky";

        int index = random.m_188503_(6);
        return switch (index) {
            case 0 -> "Storm";
            case 1 -> "Rain";
            case 2 -> "Sun";
            case 3 -> "Lightning";
            case 4 -> "Cloud";
            // Index 5 lands here; the default also makes the switch expression cover every int.
            default -> "Mist";
        };
    }
}
