// Stand-in for Minecraft's Abilities (the game is not served here): flying, mayfly, instabuild.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;

    public void copyFrom(Abilities other) {
        f_35934_ = other.f_35934_;
        f_35935_ = other.f_35935_;
        f_35936_ = other.f_35936_;
        f_35937_ = other.f_35937_;
    }

    @Override public String toString() {
        return "flying=" + f_35935_ + " mayfly=" + f_35936_ + " instabuild=" + f_35937_;
    }
}
