// Stand-in for Minecraft's CreativeModeTab (the game is not served here): a creative tab listing
// the registered items that name it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.registries.ForgeRegistries;

public abstract class CreativeModeTab {
    public static final List<CreativeModeTab> TABS = new ArrayList<>();

    private final String label;
    private ItemStack icon;

    public CreativeModeTab(String label) {
        this.label = label;
        TABS.add(this);
    }

    public abstract ItemStack m_6976_();

    public String m_40786_() { return label; }

    public ItemStack m_40787_() {
        if (icon == null) icon = m_6976_();
        return icon;
    }

    public void m_6151_(List<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item.m_41471_() == this) items.add(new ItemStack(item));
        }
    }
}
