// Stand-in for Minecraft's DamageSource (the game is not served here): what dealt a hit, and who.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Keeps only a message id and two entities; unlike Minecraft's class, it builds no death message.
 */
public class DamageSource {
    public static final DamageSource f_19319_ = new DamageSource("unattributed", null, null);

    private final String msgId;
    private final Entity direct;
    private final Entity owner;

    public DamageSource(String msgId, Entity direct, Entity owner) {
        this.msgId = msgId;
        this.direct = direct;
        this.owner = owner;
    }

    public static DamageSource m_19344_(Player player) { return new DamageSource("player", player, player); }

    public static DamageSource m_19367_(Entity projectile, Entity owner) { return new DamageSource("thrown", projectile, owner); }

    public Entity m_7639_() { return owner; }
}
