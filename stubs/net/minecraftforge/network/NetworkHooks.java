// Stand-in for Forge's NetworkHooks (Forge is not served here): opens a menu on the server and its
// screen on the client.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        int id = player.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        Minecraft client = player.f_8906_.f_9742_.client();
        AbstractContainerMenu clientMenu = MenuScreens.m_96201_(menu.m_6772_(), client, id, provider.m_5446_(), new FriendlyByteBuf());
        menu.setClientCopy(clientMenu);
        menu.m_38946_();
    }
}
