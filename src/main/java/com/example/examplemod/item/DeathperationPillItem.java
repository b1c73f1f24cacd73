/*
 * Gives the user a Dying Will Mode effect and a chat message once the pill's use finishes
 * server-side. m_7203_ starts the use and returns the held stack through m_19096_. m_6164_ sets
 * the EAT animation and m_8105_ returns a fixed 32 for every stack. m_5922_ then applies the
 * effect and takes one pill unless player.m_150110_().f_35937_ is set.
 */
package com.example.examplemod.item;

import com.example.examplemod.effect.ModEffects;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class DeathperationPillItem extends Item {
    public DeathperationPillItem(Properties properties) {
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
        // m_6672_ begins holding the item, so the effect is applied only when the use completes in
        // m_5922_, not on the first click.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_ && entity instanceof ServerPlayer player) {
            int durationTicks = 20 * 300; // 5 min, level 0
            // The effect comes from a RegistryObject, so ModEffects must already be registered;
            // the three flags after amplifier 0 are false, false, true.
            player.m_7292_(new MobEffectInstance(
                    ModEffects.DYING_WILL_MODE.get(),
                    durationTicks,
                    0,
                    false,
                    false,
                    true
            ));
            player.m_213846_(Component.m_237113_("You are consumed by Dying Will Mode!"));
            // When the player's f_35937_ ability flag is set, the stack is returned without
            // shrinking.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        // On the client, or for an entity that is not a ServerPlayer, the stack comes back
        // untouched and no effect is added.
        return stack;
    }
}
