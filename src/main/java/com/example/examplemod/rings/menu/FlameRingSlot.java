package com.example.examplemod.rings.menu;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * One slot per ring category. Accepts only non-empty stacks carrying the category-specific tag.
 * Stack size is forced to 1 so only one ring per category is possible.
 */
public class FlameRingSlot extends SlotItemHandler {

    private final TagKey<Item> allowed;

    /**
     * Each slot holds one category tag, fixed at construction.
     */
    public FlameRingSlot(IItemHandler handler, int index, int x, int y, TagKey<Item> allowed) {
        super(handler, index, x, y);
        this.allowed = allowed;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        // The emptiness test comes first, so an empty stack is refused even before the tag is
        // checked.
        return !stack.m_41619_() && stack.m_204117_(allowed);
    }

    @Override
    public int m_6641_() {
        return 1;
    }
}
