// Stand-in for Minecraft's EntityType (the game is not served here): how to make an entity, and
// its size. The vanilla types are the ones this mod names plus the kinds the example spawns.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", null, MobCategory.MISC, 0.6f, 1.8f);
    /**
     * No factory here, so m_20615_ gives null for items, while the game's item type builds an
     * ItemEntity.
     */
    public static final EntityType<ItemEntity> ITEM = vanilla("item", null, MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<Monster> f_20496_ = vanilla("f_20496_", Monster::new, MobCategory.MONSTER, 0.9f, 3.5f);
    public static final EntityType<Monster> f_20565_ = vanilla("f_20565_", Monster::new, MobCategory.MONSTER, 16f, 8f);
    public static final EntityType<Monster> f_217015_ = vanilla("f_217015_", Monster::new, MobCategory.MONSTER, 0.9f, 2.9f);
    public static final EntityType<Monster> MONSTER = vanilla("monster", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Animal> ANIMAL = vanilla("animal", Animal::new, MobCategory.CREATURE, 0.9f, 1.4f);
    public static final EntityType<AmbientCreature> AMBIENT = vanilla("ambient", AmbientCreature::new, MobCategory.AMBIENT, 0.5f, 0.9f);
    public static final EntityType<Mob> OTHER = vanilla("other", Mob::new, MobCategory.CREATURE, 0.6f, 1.95f);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String descriptionId;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String descriptionId) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.descriptionId = descriptionId;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, category, w, h, name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    public float m_20678_() { return width; }
    public float m_20679_() { return height; }
    /**
     * Gives the bare name as literal text, where the game gives a translatable entity description
     * key.
     */
    public Component m_20676_() { return Component.m_237113_(descriptionId); }

    @Override public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;
        private int trackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { this.trackingRange = range; return this; }
        public Builder<T> m_20717_(int interval) { this.updateInterval = interval; return this; }

        public EntityType<T> m_20712_(String id) {
            // Throws on a tracking range or update interval of zero or less, which the game's
            // build does not check.
            if (trackingRange <= 0 || updateInterval <= 0) throw new IllegalStateException("Bad tracking settings for " + id);
            return new EntityType<>(factory, category, width, height, id);
        }
    }
}
