// Stand-in for Minecraft's PoseStack (the game is not served here): a stack of transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

public class PoseStack {
    public record Pose(Matrix4f pose, Matrix3f normal) {
        public Matrix4f m_85861_() { return pose; }
        public Matrix3f m_85864_() { return normal; }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_85836_() { stack.push(new Pose(stack.peek().pose().copy(), stack.peek().normal().copy())); }
    public void m_85849_() { stack.pop(); }
    public Pose m_85850_() { return stack.peek(); }

    public void m_85837_(double x, double y, double z) { stack.peek().pose().translate((float) x, (float) y, (float) z); }
    /**
     * Scales only the position matrix; Minecraft's PoseStack also updates the normal matrix for
     * non-uniform or negative scales.
     */
    public void m_85841_(float x, float y, float z) { stack.peek().pose().scale(x, y, z); }
}
