/*
 * Screen for RingMenu that paints a central circle ringed by six colored circles, built entirely
 * from rectangle fills. Its size comes from RingMenu's constants, and the computed left edge is
 * then pushed 100 pixels right. The usual label pass is left empty, so the title is drawn during
 * the background pass instead. Rendering shades the whole screen, lets the superclass draw the
 * panel and slots, then draws tooltips.
 */
package com.example.examplemod.client;

import com.example.examplemod.rings.menu.RingMenu;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class RingMenuScreen extends AbstractContainerScreen<RingMenu> {

    public RingMenuScreen(RingMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);


        // 88 and the title's f_97726_ / 2 both rely on this width. Change them together.
        this.f_97726_ = RingMenu.GUI_W;
        this.f_97727_ = RingMenu.GUI_H;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // This must run after super, which computes the left position; otherwise the 100-pixel
        // shift would be overwritten.
        this.f_97735_ = this.f_97735_ + 100;
    }

    @Override
    public boolean m_7043_() {
        // Returning false means opening this screen does not pause the game in single player.
        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {

        // Drawn before super so the translucent shade lies beneath the panel, slots and items.
        this.m_93172_(poseStack, 0, 0, this.f_96543_, this.f_96544_, 0xAA000000);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    /**
     * Left empty to suppress the default title and inventory labels.
     */
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        // The hub center is 88 pixels right of and 86 pixels below the panel's top-left corner.
        int centerX = this.f_97735_ + 88;
        int centerY = this.f_97736_ + 86;
        this.m_93208_(poseStack, this.f_96547_, "Vongola Rings", this.f_97735_ + (this.f_97726_ / 2), this.f_97736_ + 6, 0xFFFFFFFF);

        final int RAD = 18;
        final int OFFSET = 44;
        final int CENTER_COLOR = 0xFFFFA500;
        // First entry is the center circle, the rest go around it
        final int[] COLORS = new int[] {
                0xFFFFA500,
                0xFFCC0000,
                0xFF33CCFF,
                0xFFFFFF66,
                0xFF66FF99,
                0xFFFF66CC,
                0xFF9966FF
        };

        final int CLICKABLE_R = 16;

        this.m_93172_(poseStack, this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0x66000000);
        this.m_93172_(poseStack, this.f_97735_ + 6, this.f_97736_ + 144, this.f_97735_ + this.f_97726_ - 6, this.f_97736_ + 202, 0x88000000);

        this.fillCircle(poseStack, centerX, centerY, RAD, CENTER_COLOR);
        this.drawCircleBorder(poseStack, centerX, centerY, RAD, 0xFFFFFFFF);

        // Six directions 60 degrees apart, starting at -90 because screen y grows downward; with
        // OFFSET 44, -90 gives (centerX, centerY - 44) and 30 gives (centerX + 38, centerY + 22)
        // after rounding.
        int[] angles = new int[] { -90, -30, 30, 90, 150, 210 };
        for (int i = 0; i < angles.length; i++) {
            double angle = Math.toRadians(angles[i]);
            int x = centerX + (int)Math.round(Math.cos(angle) * OFFSET);
            int y = centerY + (int)Math.round(Math.sin(angle) * OFFSET);

            // COLORS[0] belongs to the center, so the outer circles read indices 1 to 6, one per
            // angle.
            this.fillCircle(poseStack, x, y, CLICKABLE_R, COLORS[i + 1]);
            this.drawCircleBorder(poseStack, x, y, CLICKABLE_R, 0xFFFFFFFF);
        }
    }

    /**
     * Draws one horizontal span per row with a half-width of the truncated √(r² - y²), so for r =
     * 18 the middle row spans 37 pixels and the top and bottom rows one pixel; x1 + 1 is passed
     * because the fill's right edge is exclusive.
     */
    private void fillCircle(PoseStack pose, int cx, int cy, int r, int color) {
        int r2 = r * r;
        for (int y = -r; y <= r; y++) {
            int dx = (int) Math.sqrt(r2 - y * y);
            int x0 = cx - dx;
            int x1 = cx + dx;
            this.m_93172_(pose, x0, cy + y, x1 + 1, cy + y + 1, color);
        }
    }

    private void drawCircleBorder(PoseStack pose, int cx, int cy, int r, int color) {
        // Uses at least 24 dots, otherwise eight per unit of radius: r = 18 gives 144 dots, more
        // than the roughly 113-pixel circumference, so the rounded points close the outline.
        int steps = Math.max(24, r * 8);
        for (int i = 0; i < steps; i++) {
            double t = (2.0 * Math.PI) * (i / (double) steps);
            int x = cx + (int)Math.round(Math.cos(t) * r);
            int y = cy + (int)Math.round(Math.sin(t) * r);
            this.m_93172_(pose, x, y, x + 1, y + 1, color);
        }
    }
}
