// Stand-in for Forge's ItemStackHandler (Forge is not served here): item slots saved as NBT.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<CompoundTag> {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override public int getSlots() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    /**
     * Unlike Forge's handler, this neither checks the slot index nor calls onContentsChanged.
     */
    @Override public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
    @Override public int getSlotLimit(int slot) { return 64; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.length);
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) {
            // Items is a compound keyed by slot number. Forge writes a list of stacks, each tagged
            // with Slot.
            if (!stacks[i].m_41619_()) items.m_128365_(String.valueOf(i), stacks[i].m_41739_(new CompoundTag()));
        }
        tag.m_128365_("Items", items);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        stacks = new ItemStack[nbt.m_128441_("Size") ? nbt.m_128451_("Size") : stacks.length];
        Arrays.fill(stacks, ItemStack.f_41583_);
        CompoundTag items = nbt.m_128469_("Items");
        for (String slot : items.m_128431_()) stacks[Integer.parseInt(slot)] = ItemStack.m_41712_(items.m_128469_(slot));
    }
}
