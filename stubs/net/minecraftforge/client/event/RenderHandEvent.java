// Stand-in for Forge's RenderHandEvent (Forge is not served here): posted as each first-person
// hand is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final PoseStack poseStack;
    private final MultiBufferSource buffers;

    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource buffers) {
        this.hand = hand;
        this.poseStack = poseStack;
        this.buffers = buffers;
    }

    public InteractionHand getHand() { return hand; }
    public PoseStack getPoseStack() { return poseStack; }
}
