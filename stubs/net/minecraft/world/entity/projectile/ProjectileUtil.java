// Stand-in for Minecraft's ProjectileUtil (the game is not served here): what a projectile meets
// on this tick's move.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** The nearest entity the move passes through, else the first solid block, else a miss. */
    public static HitResult m_37294_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        HitResult result = new BlockHitResult(to, new BlockPos(to.f_82479_, to.f_82480_, to.f_82481_), true);
        double best = Double.MAX_VALUE;
        double length = to.m_82554_(from);
        Vec3 step = to.m_82546_(from).m_82541_().m_82490_(0.1);
        Vec3 at = from;
        // Blocks are found by sampling the path every 0.1 blocks, and any non-air block counts,
        // unlike Minecraft, which traces exact collision shapes.
        for (double d = 0; d <= length; d += 0.1, at = at.m_82549_(step)) {
            BlockPos pos = new BlockPos(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!projectile.f_19853_.m_8055_(pos).m_60795_()) {
                result = new BlockHitResult(at, pos, false);
                best = d;
                break;
            }
        }
        for (Entity entity : projectile.f_19853_.m_6443_(Entity.class, projectile.m_20191_().m_82369_(projectile.m_20184_()).m_82400_(1.0),
                e -> e != projectile && filter.test(e))) {
            Optional<Vec3> hit = entity.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (hit.isPresent() && hit.get().m_82554_(from) < best) {
                best = hit.get().m_82554_(from);
                result = new EntityHitResult(entity, hit.get());
            }
        }
        return result;
    }
}
