// Stand-in for Minecraft's AbstractContainerMenu (the game is not served here): slots, shift-click
// moves honouring each slot's mayPlace and size, and the client copy kept in step.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /** A shift-click moves the slot's stack until nothing more of it moves. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Other click types throw in this stub, unlike Minecraft, which also handles pickups,
        // swaps, throws, clones and drags.
        if (type != ClickType.QUICK_MOVE) throw new UnsupportedOperationException("Only shift-clicks are played here");
        ItemStack moved = m_7648_(player, slotId);
        while (!moved.m_41619_() && ItemStack.m_150942_(m_38853_(slotId).m_7993_(), moved)) moved = m_7648_(player, slotId);
        m_38946_();
    }

    /** Merges into matching stacks, then fills empty slots that accept the stack. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                int limit = slot.m_5866_(stack);
                if (pass == 0 && ItemStack.m_150942_(there, stack) && there.m_41613_() < limit) {
                    int amount = Math.min(stack.m_41613_(), limit - there.m_41613_());
                    there.m_41769_(amount);
                    stack.m_41774_(amount);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && there.m_41619_() && slot.m_5857_(stack)) {
                    int amount = Math.min(stack.m_41613_(), limit);
                    slot.m_5852_(new ItemStack(stack.m_41720_(), amount));
                    stack.m_41774_(amount);
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void setClientCopy(AbstractContainerMenu clientCopy) { this.clientCopy = clientCopy; }

    /** Copies every slot's contents to the client's copy of this menu. */
    public void m_38946_() {
        if (clientCopy == null) return;
        for (int i = 0; i < f_38839_.size() && i < clientCopy.f_38839_.size(); i++) {
            clientCopy.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        }
    }

    /**
     * Empty in this stub, while Minecraft returns the carried stack to the player when the menu
     * closes.
     */
    public void m_6877_(Player player) {}
}
