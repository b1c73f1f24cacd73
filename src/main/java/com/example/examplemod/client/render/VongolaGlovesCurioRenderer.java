/*
 * Draws a textured cube on each arm of a humanoid wearer as a curio glove cuff. render checks that
 * the parent model is humanoid, then calls renderCuffOnHand for the right arm and then the left.
 * Each call moves the pose onto that arm's model part and offsets it. drawTexturedCube then sends
 * six four-vertex faces through v into the buffer for the cuff texture.
 */
package com.example.examplemod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

@OnlyIn(Dist.CLIENT)
public class VongolaGlovesCurioRenderer implements ICurioRenderer {

    /**
     * The whole image is stretched over every face of the cube.
     */
    private static final ResourceLocation CUFF_TEX =
            new ResourceLocation("vongolafamily", "textures/entity/vongola_glove_cuff.png");

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack, SlotContext slotContext, PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent, MultiBufferSource buffer,
            int light, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch) {

        // Models that are not humanoid have no arm parts to attach to, so nothing is drawn for
        // them.
        if (!(renderLayerParent.m_7200_() instanceof HumanoidModel<?> model)) return;

        renderCuffOnHand(poseStack, buffer, light, model, true);
        renderCuffOnHand(poseStack, buffer, light, model, false);
    }

    private void renderCuffOnHand(PoseStack poseStack, MultiBufferSource buffer, int light,
                                  HumanoidModel<?> model, boolean right) {
        // The pose is saved here and restored at the end, so the first arm's transform does not
        // carry into the second hand.
        poseStack.m_85836_();

        // Applies the arm part's pivot and rotation, so the cuff follows the arm's swing.
        if (right) model.f_102811_.m_104299_(poseStack);
        else       model.f_102812_.m_104299_(poseStack);

        // Moves 0.65 along the arm's local Y from its pivot and 0.02 along Z.
        poseStack.m_85837_(0.0, 0.65, 0.02);

        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(CUFF_TEX));
        // The bounds of ±0.2 make a 0.4-unit cube centred on the offset point.
        float x0 = -0.2f, x1 = 0.2f;
        float y0 = -0.2f, y1 = 0.2f;
        float z0 = -0.2f, z1 = 0.2f;

        drawTexturedCube(poseStack, vc, light, x0, y0, z0, x1, y1, z1);

        poseStack.m_85849_();
    }

    /**
     * Each face lists its corners counter-clockwise as seen from outside, with a constant outward
     * normal. The UVs 0,1 / 1,1 / 1,0 / 0,0 map the full texture onto the face.
     */
    private void drawTexturedCube(PoseStack ps, VertexConsumer vc, int light,
                                  float x0, float y0, float z0, float x1, float y1, float z1) {
        // Positions go through the pose matrix and normals through the normal matrix, so lighting
        // turns with the arm.
        PoseStack.Pose last = ps.m_85850_();
        Matrix4f mat = last.m_85861_();
        Matrix3f nrm = last.m_85864_();
        int overlay = OverlayTexture.f_118083_;
        // White, opaque vertex colour leaves the texture's colours unchanged.
        int r = 255, g = 255, b = 255, a = 255;

        // позитивная Z
        v(vc, mat, nrm, x0,y0,z1, 0,1, r,g,b,a, light, overlay,  0,0,1);
        v(vc, mat, nrm, x1,y0,z1, 1,1, r,g,b,a, light, overlay,  0,0,1);
        v(vc, mat, nrm, x1,y1,z1, 1,0, r,g,b,a, light, overlay,  0,0,1);
        v(vc, mat, nrm, x0,y1,z1, 0,0, r,g,b,a, light, overlay,  0,0,1);

        // негативная Z
        v(vc, mat, nrm, x1,y0,z0, 0,1, r,g,b,a, light, overlay,  0,0,-1);
        v(vc, mat, nrm, x0,y0,z0, 1,1, r,g,b,a, light, overlay,  0,0,-1);
        v(vc, mat, nrm, x0,y1,z0, 1,0, r,g,b,a, light, overlay,  0,0,-1);
        v(vc, mat, nrm, x1,y1,z0, 0,0, r,g,b,a, light, overlay,  0,0,-1);

        // левая X
        v(vc, mat, nrm, x0,y0,z0, 0,1, r,g,b,a, light, overlay, -1,0,0);
        v(vc, mat, nrm, x0,y0,z1, 1,1, r,g,b,a, light, overlay, -1,0,0);
        v(vc, mat, nrm, x0,y1,z1, 1,0, r,g,b,a, light, overlay, -1,0,0);
        v(vc, mat, nrm, x0,y1,z0, 0,0, r,g,b,a, light, overlay, -1,0,0);

        // правая X
        v(vc, mat, nrm, x1,y0,z1, 0,1, r,g,b,a, light, overlay,  1,0,0);
        v(vc, mat, nrm, x1,y0,z0, 1,1, r,g,b,a, light, overlay,  1,0,0);
        v(vc, mat, nrm, x1,y1,z0, 1,0, r,g,b,a, light, overlay,  1,0,0);
        v(vc, mat, nrm, x1,y1,z1, 0,0, r,g,b,a, light, overlay,  1,0,0);

        // верхняя Y
        v(vc, mat, nrm, x0,y1,z1, 0,1, r,g,b,a, light, overlay,  0,1,0);
        // On the top and bottom faces the texture's v axis runs along Z, because all four corners
        // share one Y.
        v(vc, mat, nrm, x1,y1,z1, 1,1, r,g,b,a, light, overlay,  0,1,0);
        v(vc, mat, nrm, x1,y1,z0, 1,0, r,g,b,a, light, overlay,  0,1,0);
        v(vc, mat, nrm, x0,y1,z0, 0,0, r,g,b,a, light, overlay,  0,1,0);

        // нижняя Y
        v(vc, mat, nrm, x0,y0,z0, 0,1, r,g,b,a, light, overlay,  0,-1,0);
        v(vc, mat, nrm, x1,y0,z0, 1,1, r,g,b,a, light, overlay,  0,-1,0);
        v(vc, mat, nrm, x1,y0,z1, 1,0, r,g,b,a, light, overlay,  0,-1,0);
        v(vc, mat, nrm, x0,y0,z1, 0,0, r,g,b,a, light, overlay,  0,-1,0);
    }

    /**
     * Sets every attribute before ending the vertex, transforming the position by mat and the
     * normal by nrm.
     */
    private void v(VertexConsumer vc, Matrix4f mat, Matrix3f nrm,
                   float x, float y, float z, float u, float vtex,
                   int r, int g, int b, int a, int light, int overlay,
                   float nx, float ny, float nz) {
        vc.m_85982_(mat, x, y, z)
                .m_6122_(r, g, b, a)
                .m_7421_(u, vtex)
                .m_86008_(overlay)
                .m_85969_(light)
                .m_85977_(nrm, nx, ny, nz)
                .m_5752_();
    }
}
