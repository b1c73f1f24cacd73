// Stand-in for Minecraft's BlockState (the game is not served here): air, or a block with a
// destroy speed (below 0 is unbreakable).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    public static final BlockState AIR = new BlockState(null, 0f);

    private final Block block;
    private final float destroySpeed;

    public BlockState(Block block, float destroySpeed) {
        this.block = block;
        this.destroySpeed = destroySpeed;
    }

    public boolean m_60795_() { return block == null; }
    public float m_60800_(Level level, BlockPos pos) { return destroySpeed; }

    @Override public String toString() { return m_60795_() ? "air" : "block(hardness " + destroySpeed + ")"; }
}
