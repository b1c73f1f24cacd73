/*
 * A Curios-equippable ring holding a fixed flame name, set once when ModItems constructs it. It
 * shows that name in its tooltip along with its slot.
 */
package com.example.examplemod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class VongolaRingItem extends Item implements ICurioItem {
    /**
     * Stored as given. HyperWillPillItem matches rings by item rather than by this string, so here
     * it only feeds the tooltip and getFlameType.
     */
    private final String flameType;

    public VongolaRingItem(Properties properties, String flameType) {
        super(properties);
        this.flameType = flameType;
    }

    public String getFlameType() {
        return flameType;
    }

    /**
     * Add a tooltip showing the Flame type and that it's a ring.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // These two lines are added before super runs, so they appear above anything the
        // superclass appends.
        tooltip.add(Component.m_237113_("Dying Will Flame: " + flameType));
        tooltip.add(Component.m_237113_("Curios Slot: Ring"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
