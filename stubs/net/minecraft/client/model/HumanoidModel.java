// Stand-in for Minecraft's HumanoidModel (the game is not served here): the two arms curios draw
// on.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102811_ = new ModelPart(-5f, 2f, 0f);
    public final ModelPart f_102812_ = new ModelPart(5f, 2f, 0f);
}
