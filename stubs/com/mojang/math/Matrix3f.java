// Stand-in for Minecraft's Matrix3f (the game is not served here): the normal transform.
package com.mojang.math;

public class Matrix3f {
    final float[] m = {1, 0, 0, 0, 1, 0, 0, 0, 1};

    public Matrix3f copy() {
        Matrix3f c = new Matrix3f();
        System.arraycopy(m, 0, c.m, 0, 9);
        return c;
    }
}
