/*
 * A shorter-lived, weaker projectile built like LightningStormBoltEntity: each m_8119_ call runs
 * the parent first, counts the call in life, leaves golden dust in a ServerLevel and sends any
 * non-MISS ProjectileUtil.m_37294_ result to m_6532_, which damages a living target and calls
 * m_146870_. Unlike the bolt it has no damage setter, so every shot deals the fixed 2.
 */
package com.example.examplemod.entity;

import com.mojang.math.Vector3f;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class StormSunShotEntity extends ThrowableItemProjectile {

    private int life;
    /**
     * Private and never reassigned, unlike the bolt's field, which setDamage can change.
     */
    private float damage = 2.0f;

    /**
     * Shared by all shots; the colour vector (1.0, 0.85, 0.2) sets the dust's tint and 1.2 its
     * scale, slightly smaller than the bolt's 1.4.
     */
    private static final DustParticleOptions SUN =
            new DustParticleOptions(new Vector3f(1.0f, 0.85f, 0.2f), 1.2f);

    public StormSunShotEntity(EntityType<? extends StormSunShotEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42749_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Ends on the 61st call of m_8119_, after 60 hit checks.
        if (++life > 60) {
            m_146870_();
            return;
        }

        // Client-side copies skip the particles; the hit check below still runs there.
        if (f_19853_ instanceof ServerLevel sl) {
            sl.m_8767_(SUN, m_20185_(), m_20186_(), m_20189_(), 3, 0.03, 0.03, 0.03, 0.0);
        }

        // Any non-MISS result is passed to m_6532_ below.
        HitResult hit = ProjectileUtil.m_37294_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        // As in LightningStormBoltEntity: a living target takes this shot's damage, credited to a
        // living owner, and any hit ends the shot.
        if (result instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof LivingEntity living && living.m_6084_()) {
            living.m_6469_(m_37282_() instanceof LivingEntity shooter ? DamageSource.m_19367_(this, shooter) : DamageSource.f_19319_, damage);
        }
        m_146870_();
    }
}
