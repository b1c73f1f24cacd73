// Stand-in for Minecraft's NBT Tag (the game is not served here): a saved value.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
