// Stand-in for Minecraft's DefaultVertexFormat (the game is not served here).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
