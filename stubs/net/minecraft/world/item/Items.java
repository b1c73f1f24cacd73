// Stand-in for Minecraft's Items (the game is not served here): the vanilla items this mod names,
// and the block drop the stand-in world uses.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41996_ = register("tnt");
    public static final Item f_42749_ = register("gold_nugget");
    public static final Item f_151041_ = register("f_151041_");
    public static final Item BLOCK_DROP = register("block_drop");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
