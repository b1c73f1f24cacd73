// Stand-in for Minecraft's Attributes (the game is not served here): the two attributes this
// mod's effects change.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.1);
    public static final Attribute f_22281_ = new Attribute("attack_damage", 1.0);
}
