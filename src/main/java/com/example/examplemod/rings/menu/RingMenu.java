package com.example.examplemod.rings.menu;

import com.example.examplemod.ModTags;
import com.example.examplemod.rings.PlayerRings;
import com.example.examplemod.rings.PlayerRingsProvider;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Ring orbit menu. Sky ring slot in the center, 6 ring slots on a circle around it + player inventory.
 * Slot indices 0..6 map to handler slots 0..6.
 */
public class RingMenu extends AbstractContainerMenu {

    public static final int GUI_W = 176;
    public static final int GUI_H = 230;

    private static final int CX = 88;   // ring center X (half the GUI width)
    private static final int CY = 86;   // ring center Y

    private final ItemStackHandler ringHandler;

    public RingMenu(int containerId, Inventory playerInv) {
        super(ModMenus.RING_MENU.get(), containerId);

        // The menu cannot be built for a player without the ring capability; the constructor
        // throws instead.
        this.ringHandler = playerInv.f_35978_.getCapability(PlayerRingsProvider.PLAYER_RINGS)
                .orElseThrow(() -> new IllegalStateException("PlayerRings capability missing"))
                .getHandler();

        // Orbit radius in pixels. Angles step by 60° from -90, which is straight up because screen
        // Y grows downward: -90 gives x = 88 + 0 - 9 = 79, y = 86 - 44 - 9 = 33.
        final int orbit = 44;

        // Sky in the center (slot center at CX,CY, top-left corner 9 px up and left)
        this.m_38897_(new FlameRingSlot(ringHandler, 0, CX - 9, CY - 9, ModTags.Items.RINGS_SKY));
        addOrbitSlot(1, orbit, -90,  ModTags.Items.RINGS_STORM);
        addOrbitSlot(2, orbit, -30,  ModTags.Items.RINGS_RAIN);
        addOrbitSlot(3, orbit,  30,  ModTags.Items.RINGS_SUN);
        addOrbitSlot(4, orbit,  90,  ModTags.Items.RINGS_LIGHTNING);
        addOrbitSlot(5, orbit, 150,  ModTags.Items.RINGS_CLOUD);
        addOrbitSlot(6, orbit, 210,  ModTags.Items.RINGS_MIST);

        addPlayerInventory(playerInv);
    }

    private void addOrbitSlot(int index, int orbit, int angleDeg, TagKey<Item> tag) {
        double rad = Math.toRadians(angleDeg);
        // Subtracting 9 turns the computed center into the slot's top-left corner, the same offset
        // as the sky slot.
        int x = CX + (int) Math.round(Math.cos(rad) * orbit) - 9;
        int y = CY + (int) Math.round(Math.sin(rad) * orbit) - 9;
        this.m_38897_(new FlameRingSlot(ringHandler, index, x, y, tag));
    }

    private void addPlayerInventory(Inventory inv) {
        // 3 rows starting at Y=148, below the lowest ring circle (86 + 44 + 16 = 146), hotbar at
        // Y=206
        int startX = 8;
        int startY = 148;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9..35 are the three main rows, so row 0, col 0 maps to
                // index 9. These become menu slots 7..33, and the hotbar becomes 34..42.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, startX + col * 18, startY + row * 18));
            }
        }
        int hotbarY = 206;
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, startX + col * 18, hotbarY));
        }
    }

    @Override public boolean m_6875_(Player player) { return true; }

    /** Shift-click: move between ring slots and player inventory. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (!sourceSlot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = sourceSlot.m_7993_();
        ItemStack copy = stack.m_41777_();

        // This must equal the number of ring slots added first in the constructor. Menu indices
        // below it are rings; all later ones are player inventory.
        int ringSlotCount = 7;
        int playerInvStart = ringSlotCount;
        int playerInvEnd = this.f_38839_.size();

        if (index < ringSlotCount) {
            // from ring slots → player inv
            if (!this.m_38903_(stack, playerInvStart, playerInvEnd, true)) return ItemStack.f_41583_;
        } else {
            // from player inv → ring slots
            if (!this.m_38903_(stack, 0, ringSlotCount, false)) return ItemStack.f_41583_;
        }

        // The merge works on the slot's own stack, so whatever it leaves behind decides the
        // branch. The copy keeps the original count for the return value.
        if (stack.m_41619_()) sourceSlot.m_5852_(ItemStack.f_41583_);
        else sourceSlot.m_6654_();
        return copy;
    }
}
