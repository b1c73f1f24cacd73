/*
 * A projectile that, on each m_8119_ call and after the parent's own, counts the call in life,
 * leaves neon-green dust when in a ServerLevel and runs its own hit check with
 * ProjectileUtil.m_37294_. Any result other than MISS goes to m_6532_, which damages a living
 * target and then calls m_146870_, so the first hit of any kind ends the bolt.
 */
package com.example.examplemod.entity;

import com.mojang.math.Vector3f;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Projectile that the parent's m_8119_ advances on each call and that damages the first living
 * entity it hits, then calls m_146870_.
 */
public class LightningStormBoltEntity extends ThrowableItemProjectile {

    private int life;
    /**
     * Read only when m_6532_ handles a hit, so setDamage takes effect whenever it is called before
     * that; the value reaches m_6469_ unchanged, with no clamping.
     */
    private float damage = 12.0f;

    private static final DustParticleOptions NEON_GREEN =
            new DustParticleOptions(new Vector3f(0.2f, 1.0f, 0.4f), 1.4f);

    public LightningStormBoltEntity(EntityType<? extends LightningStormBoltEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_151041_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // life counts calls of m_8119_, so the bolt ends on the 81st call, after 80 hit checks.
        if (++life > 80) {
            m_146870_();
            return;
        }

        // Client-side copies skip the particles but still run the hit check below.
        if (f_19853_ instanceof ServerLevel sl) {
            sl.m_8767_(NEON_GREEN, m_20185_(), m_20186_(), m_20189_(), 4, 0.05, 0.05, 0.05, 0.0);
        }

        HitResult hit = ProjectileUtil.m_37294_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        if (result instanceof EntityHitResult entityHit) {
            Entity target = entityHit.m_82443_();
            Entity owner = m_37282_();

            // A non-living target, or one whose m_6084_ is false, takes no damage, yet the bolt
            // still ends below.
            if (target instanceof LivingEntity living && target.m_6084_()) {
                if (owner instanceof LivingEntity shooter) {
                    living.m_6469_(DamageSource.m_19367_(this, shooter), damage);
                } else {
                    // With no LivingEntity owner, the fixed DamageSource.f_19319_ is used instead
                    // of a source naming this bolt and its shooter.
                    living.m_6469_(DamageSource.f_19319_, damage);
                }
            }
        }

        m_146870_();
    }
}
