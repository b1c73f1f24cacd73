// Stand-in for Minecraft's Inventory (the game is not served here): a player's 36 slots, the
// first 9 being the hotbar.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) { this.f_35978_ = player; }

    @Override public int m_6643_() { return f_35974_.size(); }
    @Override public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    public boolean m_36063_(ItemStack wanted) {
        return f_35974_.stream().anyMatch(s -> !s.m_41619_() && s.m_41720_() == wanted.m_41720_());
    }

    /** Adds to matching stacks first, then to empty slots; false when some is left over. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack s : f_35974_) {
            if (stack.m_41619_()) break;
            if (ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                f_35974_.set(i, new ItemStack(stack.m_41720_(), moved));
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }

    /** Removes up to max matching items here and in the crafting slots; returns how many. */
    public int m_36022_(Predicate<ItemStack> filter, int max, Container craftSlots) {
        int removed = removeFrom(this, filter, max);
        return removed + removeFrom(craftSlots, filter, max - removed);
    }

    private static int removeFrom(Container container, Predicate<ItemStack> filter, int max) {
        int removed = 0;
        for (int i = 0; i < container.m_6643_() && removed < max; i++) {
            ItemStack s = container.m_8020_(i);
            if (!s.m_41619_() && filter.test(s)) removed += container.m_7407_(i, max - removed).m_41613_();
        }
        return removed;
    }
}
