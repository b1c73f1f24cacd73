// Stand-in for Minecraft's Level (the game is not served here): game time, a seeded random, the
// blocks (air unless set; a flat unbreakable floor below y 0), the entities, and the particles
// spawned, counted by type and colour.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final BlockState FLOOR = new Block(-1f).m_49966_();

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<String, Integer> particles = new TreeMap<>();

    protected Level(boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    public long m_46467_() { return gameTime; }
    public void m_7951_(long time) { gameTime = time; }
    public RandomSource m_213780_() { return f_46441_; }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, pos.m_123342_() < 0 ? FLOOR : BlockState.AIR);
    }

    /** The blocks set in this level, by position. */
    public Map<BlockPos, BlockState> getBlocks() { return blocks; }

    public boolean m_46597_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** Breaks a block, dropping an item for it when asked; false for air. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        if (m_8055_(pos).m_60795_()) return false;
        m_46597_(pos, BlockState.AIR, 3);
        if (drop && !f_46443_) {
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(Items.BLOCK_DROP)));
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
        countParticles(options, 1);
    }

    protected void countParticles(ParticleOptions options, int count) {
        particles.merge(options.describe(), count, Integer::sum);
    }

    /** The particles spawned since the last call, by type and colour. */
    public Map<String, Integer> takeParticleCounts() {
        Map<String, Integer> counts = new TreeMap<>(particles);
        particles.clear();
        return counts;
    }
}
