// Stand-in for Forge's ForgeGui (Forge is not served here): the HUD, drawing its overlays in
// order; the game's own parts draw nothing here.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Gui;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui extends Gui {
    public record Overlay(ResourceLocation id, IGuiOverlay overlay) {}

    private final List<Overlay> overlays = new ArrayList<>();

    public ForgeGui() {
        for (VanillaGuiOverlay vanilla : VanillaGuiOverlay.values()) {
            overlays.add(new Overlay(vanilla.id(), (gui, poseStack, partialTick, width, height) -> {}));
        }
    }

    public List<Overlay> getOverlays() { return overlays; }

    public void render(PoseStack poseStack, float partialTick, int width, int height) {
        for (Overlay overlay : overlays) overlay.overlay().render(this, poseStack, partialTick, width, height);
    }
}
