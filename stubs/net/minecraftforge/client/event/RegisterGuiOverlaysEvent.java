// Stand-in for Forge's RegisterGuiOverlaysEvent (Forge is not served here): places the mod's
// overlays in the Gui's drawing order.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final List<ForgeGui.Overlay> overlays;
    private final String modId;

    public RegisterGuiOverlaysEvent(List<ForgeGui.Overlay> overlays, String modId) {
        this.overlays = overlays;
        this.modId = modId;
    }

    /** Draws the overlay just after the named one, that is, above it. */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int at = -1;
        for (int i = 0; i < overlays.size(); i++) {
            if (overlays.get(i).id().equals(other)) at = i;
        }
        if (at < 0) throw new IllegalArgumentException("Unknown overlay " + other);
        overlays.add(at + 1, new ForgeGui.Overlay(new ResourceLocation(modId, id), overlay));
    }
}
