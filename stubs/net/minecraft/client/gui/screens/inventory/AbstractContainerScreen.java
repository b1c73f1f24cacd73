// Stand-in for Minecraft's AbstractContainerScreen (the game is not served here): a menu's screen,
// centred, drawing its background, its slots' items, its labels and the hovered slot's tooltip.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected final Inventory inventory;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.inventory = inventory;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7286_(poseStack, partialTick, mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) {
                f_96547_.m_92883_(poseStack, "[" + slot.f_40219_ + "] " + slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_, 0xFFFFFFFF);
            }
        }
        m_7027_(poseStack, mouseX, mouseY);
    }

    protected abstract void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // Draws only the menu title, whereas the game's version also draws the player inventory's
        // title.
        f_96547_.m_92889_(poseStack, f_96539_, 8, 6, 0xFF404040);
    }

    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            // Hover here is a plain 16 by 16 box with no carried-item check, whereas the game's
            // test adds a one-pixel border and shows no tooltip while an item is carried.
            if (slot.m_6657_() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                f_96547_.m_92883_(poseStack, slot.m_7993_().m_41720_().toString(), mouseX + 12, mouseY - 12, 0xFFFFFFFF);
            }
        }
    }
}
