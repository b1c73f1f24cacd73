// Stand-in for Minecraft's LivingEntity (the game is not served here): health, hurting and dying
// through Forge's events, effects that count down with their attribute modifiers, and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();
    private float maxHealth = 20f;
    private float health = 20f;
    private boolean dead;
    public int f_19802_;
    protected float f_20898_;
    public boolean f_20899_;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return maxHealth; }
    public void m_21153_(float health) { this.health = Math.max(0f, Math.min(health, maxHealth)); }

    public void setMaxHealth(float max) {
        this.maxHealth = max;
        this.health = max;
    }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    @Override public boolean m_6087_() { return true; }
    public boolean m_21224_() { return health <= 0; }

    /**
     * A hit within 10 ticks of the last only deals what it exceeds the last by. Forge's
     * LivingHurtEvent decides the amount dealt; at 0 health LivingDeathEvent is posted.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19853_.f_46443_ || !m_6084_()) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            dealt = amount - f_20898_;
        } else {
            f_19802_ = 20;
        }
        f_20898_ = amount;
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        // The game posts LivingAttackEvent before this and, after LivingHurtEvent, still cuts the
        // amount for armor, effects and absorption; none of that happens here.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        m_21153_(health - event.getAmount());
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // A cancelled death here lifts health to 1; the game leaves health as it is.
            if (health <= 0) health = 1;
            return;
        }
        dead = true;
        // Removed at once here; the game removes a dead mob only after its death animation ticks
        // run out.
        if (!(this instanceof Player)) m_146870_();
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance current = activeEffects.get(effect.m_19544_());
        if (current == null) {
            activeEffects.put(effect.m_19544_(), new MobEffectInstance(effect));
            return true;
        }
        return current.m_19558_(effect);
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    /** The client's copy follows the server's effects, as the game's packets would. */
    public void copyEffectsFrom(LivingEntity other) {
        activeEffects.clear();
        other.activeEffects.forEach((effect, instance) -> activeEffects.put(effect, new MobEffectInstance(instance)));
    }

    public void setBaseValue(Attribute attribute, double value) { baseValues.put(attribute, value); }

    /** The base value with the active effects' modifiers, stronger for higher amplifiers. */
    public double m_21133_(Attribute attribute) {
        double base = baseValues.getOrDefault(attribute, attribute.m_22082_());
        double add = 0, multiplyBase = 0, multiplyTotal = 1;
        for (MobEffectInstance instance : activeEffects.values()) {
            AttributeModifier modifier = instance.m_19544_().m_19485_().get(attribute);
            if (modifier == null) continue;
            double amount = modifier.m_22218_() * (instance.m_19564_() + 1);
            switch (modifier.m_22217_()) {
                case ADDITION -> add += amount;
                case MULTIPLY_BASE -> multiplyBase += amount;
                case MULTIPLY_TOTAL -> multiplyTotal *= 1 + amount;
            }
        }
        double value = base + add;
        // No clamping to the attribute's allowed range, unlike the game, which sanitizes the
        // result.
        return (value + value * multiplyBase) * multiplyTotal;
    }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        f_20935_ = stack;
        f_20936_ = stack.m_41779_();
        usedHand = hand;
    }

    public boolean m_6117_() { return !f_20935_.m_41619_(); }
    public void m_5810_() { f_20935_ = ItemStack.f_41583_; f_20936_ = 0; }

    /** Eating uses up the stack unless the eater is a player with instabuild. */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        // Only shrinks the stack here; the game also plays the eating sound and applies the food's
        // effects.
        if (!(this instanceof Player player) || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }

    /** True when no block stands between the two entities' eyes. */
    public boolean m_142582_(Entity other) {
        Vec3 from = m_20299_(1f), to = other.m_20299_(1f);
        double length = to.m_82554_(from);
        Vec3 step = to.m_82546_(from).m_82541_().m_82490_(0.25);
        Vec3 at = from;
        for (double d = 0; d < length; d += 0.25, at = at.m_82549_(step)) {
            // The game ray-traces collision shapes instead, so blocks without collision do not
            // block sight, and it gives false beyond 128 blocks.
            if (!f_19853_.m_8055_(new BlockPos(at.f_82479_, at.f_82480_, at.f_82481_)).m_60795_()) return false;
        }
        return true;
    }

    /** Saves the active effects with the entity, as the game does. */
    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        CompoundTag effects = new CompoundTag();
        for (MobEffectInstance e : activeEffects.values()) {
            CompoundTag saved = new CompoundTag();
            saved.m_128405_("Duration", e.m_19557_());
            saved.m_128405_("Amplifier", e.m_19564_());
            saved.m_128379_("Ambient", e.m_19571_());
            saved.m_128379_("ShowParticles", e.m_19572_());
            saved.m_128379_("ShowIcon", e.m_19575_());
            // Effects go in as a compound keyed by effect id; the game writes a list whose entries
            // name their effect.
            effects.m_128365_(String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_())), saved);
        }
        tag.m_128365_("ActiveEffects", effects);
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        CompoundTag effects = tag.m_128469_("ActiveEffects");
        for (String id : effects.m_128431_()) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
            CompoundTag e = effects.m_128469_(id);
            if (effect != null) m_7292_(new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier"),
                    e.m_128471_("Ambient"), e.m_128471_("ShowParticles"), e.m_128471_("ShowIcon")));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        new ArrayList<>(activeEffects.values()).forEach(instance -> {
            if (!instance.tick()) activeEffects.remove(instance.m_19544_());
        });
        if (m_6117_()) {
            if (m_21120_(usedHand) != f_20935_) {
                m_5810_();
            } else if (--f_20936_ <= 0 && !f_19853_.f_46443_) {
                ItemStack result = f_20935_.m_41671_(f_19853_, this);
                m_21008_(usedHand, result);
                m_5810_();
            }
        }
    }
}
