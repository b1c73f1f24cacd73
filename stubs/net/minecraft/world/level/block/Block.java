// Stand-in for Minecraft's Block (the game is not served here): a block and its hardness.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(float destroySpeed) { this.defaultState = new BlockState(this, destroySpeed); }

    public BlockState m_49966_() { return defaultState; }
}
