// Stand-in for Minecraft's Player (the game is not served here): inventory, abilities, hunger,
// chat and action bar, jumping, falling and flying.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final String name;
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;

    protected Player(Level level, String name, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = uuid;
        setBaseValue(Attributes.f_22279_, 0.1);
        setBaseValue(Attributes.f_22281_, 1.0);
    }

    @Override public Component m_7755_() { return Component.m_237113_(name); }
    @Override protected float eyeHeight() { return 1.62f; }
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public void m_6885_() {}

    public abstract void m_213846_(Component message);
    public abstract void m_5661_(Component message, boolean actionBar);

    /** Hits the target with this player's attack damage. */
    public void m_5706_(Entity target) {
        // Deals only the attack-damage attribute, unlike Minecraft, whose attack also adds
        // enchantment bonuses, critical hits, sweeps and knockback.
        target.m_6469_(DamageSource.m_19344_(this), (float) m_21133_(Attributes.f_22281_));
    }

    public boolean m_36391_(boolean alwaysEdible) { return alwaysEdible || foodData.m_38721_() || abilities.f_35934_; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.f_35977_, stack);
        else super.m_21008_(hand, stack);
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (stack.m_41720_().m_41472_()) {
            foodData.m_38707_(stack.m_41720_().m_41473_().m_38744_(), stack.m_41720_().m_41473_().m_38745_());
        }
        return super.m_5584_(level, stack);
    }

    /** Jumps from the ground, falls under gravity unless flying, and stands on solid blocks. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        if (abilities.f_35935_) {
            motion = motion.m_82490_(0.6);
        } else if (f_20899_ && onGround) {
            motion = new Vec3(motion.f_82479_, 0.42, motion.f_82481_);
        } else if (!onGround) {
            motion = new Vec3(motion.f_82479_, (motion.f_82480_ - 0.08) * 0.98, motion.f_82481_);
        }
        double y = m_20186_() + motion.f_82480_;
        BlockPos under = new BlockPos(m_20185_(), y - 1.0E-3, m_20189_());
        // Any non-air block below the feet counts as ground, walls never block, and horizontal
        // motion slows only in flight, unlike Minecraft, which collides with each block's shape on
        // every axis.
        onGround = motion.f_82480_ <= 0 && !f_19853_.m_8055_(under).m_60795_();
        if (onGround) {
            y = under.m_123342_() + 1;
            motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        }
        m_6034_(m_20185_() + motion.f_82479_, y, m_20189_() + motion.f_82481_);
        m_20256_(motion);
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        // Abilities are saved as loose booleans and the inventory as a compound keyed by slot
        // number, unlike Minecraft, which nests abilities under one tag and saves the inventory as
        // a list.
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (!inventory.m_8020_(i).m_41619_()) items.m_128365_(String.valueOf(i), inventory.m_8020_(i).m_41739_(new CompoundTag()));
        }
        tag.m_128365_("Inventory", items);
        tag.m_128379_("flying", abilities.f_35935_);
        tag.m_128379_("mayfly", abilities.f_35936_);
        tag.m_128379_("instabuild", abilities.f_35937_);
        tag.m_128350_("Health", m_21223_());
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        CompoundTag items = tag.m_128469_("Inventory");
        for (String slot : items.m_128431_()) inventory.m_6836_(Integer.parseInt(slot), ItemStack.m_41712_(items.m_128469_(slot)));
        abilities.f_35935_ = tag.m_128471_("flying");
        abilities.f_35936_ = tag.m_128471_("mayfly");
        abilities.f_35937_ = tag.m_128471_("instabuild");
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
