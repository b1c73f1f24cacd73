// Stand-in for Minecraft's client (the game is not served here): the player, level, font, options,
// HUD and screen, keys, the singleplayer game loop, and drawing into the recorded lists.
package net.minecraft.client;

import java.util.Comparator;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final ForgeGui f_91065_ = new ForgeGui();
    public Screen f_91080_;
    private MinecraftServer server;
    private String playerName;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public MinecraftServer m_91092_() { return server; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Starts a world with an integrated server and joins it. */
    public ServerPlayer startSingleplayer(long seed, String name) {
        m_91152_(null);
        server = new MinecraftServer(seed);
        f_91073_ = new ClientLevel(seed);
        playerName = name;
        return server.placeNewPlayer(this, name);
    }

    public void onJoin(ServerPlayer player) {
        f_91074_ = new LocalPlayer(this, f_91073_, player.m_7755_().getString(), player.m_20148_());
        f_91074_.follow(player);
    }

    public void onRespawn(ServerPlayer player) {
        m_91152_(null);
        onJoin(player);
    }

    public ServerPlayer serverPlayer() { return server.getPlayer(f_91074_.m_20148_()); }

    /** Leaves the world, which saves the player, and joins it again. */
    public ServerPlayer relog() {
        m_91152_(null);
        server.remove(serverPlayer());
        f_91074_ = null;
        return server.placeNewPlayer(this, playerName);
    }

    /** A key event: the key mappings on that key change, then InputEvent.Key is posted. */
    public void keyPress(int key, int action, int modifiers) {
        InputConstants.Key k = InputConstants.m_84827_(key, 0);
        if (action == GLFW.GLFW_PRESS) KeyMapping.m_90835_(k);
        if (action != GLFW.GLFW_REPEAT) KeyMapping.m_90837_(k, action == GLFW.GLFW_PRESS);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, action, modifiers));
    }

    /** One game tick: the client tick, the server tick, then the client follows the server. */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        ServerPlayer player = serverPlayer();
        if (player != null) player.f_20899_ = f_91066_.f_92089_.m_90857_();
        server.tickServer();
        f_91073_.m_7951_(server.m_129783_().m_46467_());
        player = serverPlayer();
        if (player != null) f_91074_.follow(player);
    }

    /** Uses the item in a hand, as the server does when the client asks. */
    public void useItem(InteractionHand hand) {
        ServerPlayer player = serverPlayer();
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return;
        InteractionResultHolder<ItemStack> result = stack.m_41682_(player.f_19853_, player, hand);
        if (result.m_19095_() != stack) player.m_21008_(hand, result.m_19095_());
    }

    /** Attacks the nearest living entity within 6 blocks that the player looks at. */
    public void m_91277_() {
        ServerPlayer player = serverPlayer();
        Vec3 eye = player.m_20299_(1f);
        Vec3 reach = eye.m_82549_(player.m_20154_().m_82490_(6));
        player.f_19853_.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(6), e -> e != player && e.m_6084_()).stream()
                .filter(e -> e.m_20191_().m_82400_(0.1).m_82371_(eye, reach).isPresent())
                .min(Comparator.comparingDouble(e -> e.m_20182_().m_82554_(eye)))
                .ifPresent(player::m_5706_);
    }

    /** The respawn button: a dead player comes back as a new one. */
    public void respawn() {
        ServerPlayer player = serverPlayer();
        if (player != null && player.m_21224_()) server.respawn(player, false);
    }

    public void closeContainer() {
        ServerPlayer player = serverPlayer();
        if (player != null) player.m_6915_();
        f_91074_.f_36096_ = f_91074_.f_36095_;
        m_91152_(null);
    }

    /** Draws the HUD overlays into GuiComponent.DRAWN. */
    public void renderHud() {
        GuiComponent.DRAWN.clear();
        f_91065_.render(new PoseStack(), 1f, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Draws the open screen into GuiComponent.DRAWN. */
    public void renderScreen() {
        GuiComponent.DRAWN.clear();
        if (f_91080_ != null) f_91080_.m_6305_(new PoseStack(), GUI_WIDTH / 2, GUI_HEIGHT / 2, 1f);
    }

    /**
     * Draws into RenderSystem.SUBMITTED: the first-person hands, the player model's worn curios,
     * then each entity within 64 blocks through its registered renderer.
     */
    public void renderWorld() {
        RenderSystem.SUBMITTED.clear();
        MultiBufferSource buffers = MultiBufferSource.counting();
        for (InteractionHand hand : InteractionHand.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, new PoseStack(), buffers));
        }
        HumanoidModel<LivingEntity> model = new HumanoidModel<>();
        for (SlotResult worn : Curios.getEquipped(f_91074_)) {
            CuriosRendererRegistry.getRenderer(worn.stack().m_41720_()).ifPresent(renderer ->
                    renderer.render(worn.stack(), worn.slotContext(), new PoseStack(), () -> model, buffers,
                            15728880, 0f, 0f, 1f, f_91074_.f_19797_, 0f, 0f));
        }
        for (Entity entity : server.m_129783_().getEntities()) {
            if (entity instanceof Player || entity.m_20182_().m_82554_(f_91074_.m_20182_()) > 64) continue;
            EntityRenderer<Entity> renderer = EntityRenderers.create(entity.m_6095_());
            if (renderer == null) RenderSystem.submit("no renderer for " + entity.m_6095_());
            else renderer.m_7392_(entity, entity.m_146908_(), 1f, new PoseStack(), buffers, 15728880);
        }
    }
}
