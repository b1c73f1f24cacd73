// The start of the mod here: loads VongolaFamily as Forge does on the client, starts a flat
// singleplayer world, joins one player, then plays the player's lines from standard input and
// prints what the game shows.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.example.examplemod.VongolaFamily;
import com.example.examplemod.capability.FlameCapability;
import com.example.examplemod.client.ClientAbilityData;
import com.example.examplemod.client.ClientFlameData;
import com.example.examplemod.client.ClientHyperWillData;
import com.example.examplemod.client.ClientRingData;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Runs one game session that other code drives through play: it turns each typed line into a call
 * on the server, the client or the world, then prints what the game showed since the last line. A
 * line that fails prints an error, and the session goes on.
 */
public class Singleplayer {
    /**
     * Names allowed in "key" lines and their GLFW codes. key uppercases the name and drops a
     * "SHIFT+" prefix before the lookup, so "shift+v" finds "V".
     */
    private static final Map<String, Integer> KEYS = Map.of("R", GLFW.GLFW_KEY_R, "V", GLFW.GLFW_KEY_V,
            "G", GLFW.GLFW_KEY_G, "JUMP", GLFW.GLFW_KEY_SPACE);

    private final PrintStream out;
    private final Minecraft mc;
    /**
     * Index of the next chat line to print. flush starts here and moves it to the list's end, so
     * each line prints once.
     */
    private int chatShown;
    /**
     * Index of the next server console line to print, kept the same way as chatShown.
     */
    private int consoleShown;

    /**
     * Static, so the mod loads only once per JVM even when several games are made in a row, as the
     * tests do.
     */
    private static boolean loaded;

    /** Loads the mod once (as the game does), then starts a new world and joins the player. */
    public Singleplayer(PrintStream out, String playerName) {
        this.out = out;
        if (!loaded) ModLoader.load(VongolaFamily.class, Dist.CLIENT);
        loaded = true;
        mc = Minecraft.m_91087_();
        mc.startSingleplayer(1L, playerName);
        // Prints the messages made while the world started and the player joined.
        flush();
    }

    public static void main(String[] args) throws Exception {
        // Autoflush is on, so each printed line appears at once.
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Singleplayer game = new Singleplayer(out, "Tsuna");
        out.println("Joined a flat world as Tsuna. Type lines (see README); end of input quits.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines are skipped without an echo. Leading spaces are stripped, so an indented
            // "/flame" still starts with a slash.
            if (line.isBlank()) continue;
            out.println("> " + line);
            game.play(line.stripLeading());
        }
    }

    private ServerPlayer player() { return mc.serverPlayer(); }
    private MinecraftServer server() { return mc.m_91092_(); }
    private ServerLevel level() { return server().m_129783_(); }

    /** Plays one line; a wrong line prints a short error and play goes on. */
    public void play(String line) {
        try {
            // The words come from the trimmed line, so w[0] is never a leading empty string. The
            // untrimmed line is passed too, for cases that need the rest of the text.
            run(line, line.trim().split("\\s+"));
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            out.println("error: " + e.getMessage());
        }
        // Runs after an error too, so messages made before the failure still print.
        flush();
    }

    private void run(String line, String[] w) {
        // Any first word that starts with "/" selects the "/" case. That case runs the whole line
        // as a command from the player's source.
        switch (w[0].startsWith("/") ? "/" : w[0]) {
            case "/" -> server().m_129892_().m_230957_(player().m_20203_(), line);
            // substring(8) drops "console" and one space. A bare "console" line throws
            // StringIndexOutOfBoundsException, which is caught as an IndexOutOfBoundsException.
            // The command runs from the server's own source, not the player's.
            case "console" -> server().m_129892_().m_230957_(server().m_129893_(), line.substring(8).trim());
            // A trailing space is kept, so "suggest /flame " asks for the next argument rather
            // than completing "flame".
            case "suggest" -> suggest(line.substring(7).stripLeading());
            case "op" -> server().setPermissionLevel(player().m_20148_(), Integer.parseInt(w[1]));
            // The count is optional and defaults to 1.
            case "give" -> player().m_150109_().m_36054_(new ItemStack(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
            // The item id comes first, then the Curios slot identifier, for example "equip
            // vongolafamily:vongola_ring_storm ring_storm".
            case "equip" -> Curios.equip(player(), w[2], new ItemStack(item(w[1])));
            case "use" -> use(item(w[1]));
            case "key" -> key(w[1], w[2]);
            // With no count, one tick runs. A count of zero or less runs none. flush after each
            // tick keeps each tick's output together.
            case "tick" -> { for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) { mc.runTick(); flush(); } }
            case "look" -> { player().m_146922_(Float.parseFloat(w[1])); player().m_146926_(Float.parseFloat(w[2])); mc.f_91074_.follow(player()); }
            // Moves the server player to height 0 over the same x and z, sets its motion, then
            // passes it to follow as look does.
            case "land" -> { player().m_6034_(player().m_20185_(), 0, player().m_20189_()); player().m_20256_(net.minecraft.world.phys.Vec3.f_82478_); player().m_6853_(true); mc.f_91074_.follow(player()); }
            case "attack" -> mc.m_91277_();
            case "spawn" -> spawn(w);
            // Takes x, y and z, then either "air" or a number that is given to the Block
            // constructor. The 3 is the update flag passed to the level.
            case "block" -> level().m_46597_(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])),
                    w[4].equals("air") ? BlockState.AIR : new Block(Float.parseFloat(w[4])).m_49966_(), 3);
            // Float.MAX_VALUE damage kills at any health. The respawn that follows lets play go on
            // with the new player object.
            case "die" -> { player().m_6469_(DamageSource.f_19319_, Float.MAX_VALUE); mc.respawn(); }
            case "relog" -> mc.relog();
            case "hud" -> { mc.renderHud(); GuiComponent.DRAWN.forEach(out::println); }
            case "screen" -> screen();
            // Only a quick move (shift-click) with button 0 is supported. Any other form is
            // refused before the menu is touched.
            case "click" -> { if (w.length < 3 || !w[2].equals("shift")) throw new IllegalArgumentException("only 'click <slot> shift' is played");
                player().f_36096_.m_150399_(Integer.parseInt(w[1]), 0, ClickType.QUICK_MOVE, player()); }
            case "close" -> mc.closeContainer();
            case "render" -> { mc.renderWorld(); grouped(RenderSystem.SUBMITTED); }
            case "tooltip" -> new ItemStack(item(w[1])).m_41651_(mc.f_91074_, TooltipFlag.Default.NORMAL).forEach(c -> out.println(c.getString()));
            case "tab" -> tabs();
            case "status" -> status();
            default -> throw new IllegalArgumentException("unknown line '" + w[0] + "'");
        }
    }

    /**
     * Turns a null registry result into an error that play prints, instead of passing null on.
     */
    private Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private void suggest(String partial) {
        // The leading slash is removed because the dispatcher parses command text without it.
        String input = partial.startsWith("/") ? partial.substring(1) : partial;
        CommandDispatcher<CommandSourceStack> dispatcher = server().m_129892_().m_82094_();
        // The parse uses the player's source, so Brigadier skips nodes the player's permission
        // level cannot run. join blocks until the suggestions are ready.
        List<String> offered = dispatcher.getCompletionSuggestions(dispatcher.parse(input, player().m_20203_())).join()
                .getList().stream().map(Suggestion::getText).toList();
        out.println("suggestions: " + offered);
    }

    /** Takes a stack of the item into the main hand, then uses it. */
    private void use(Item item) {
        var inventory = player().m_150109_();
        int slot = -1;
        // The "slot < 0" check stops the loop at the first matching slot.
        for (int i = 0; i < inventory.m_6643_() && slot < 0; i++) if (inventory.m_8020_(i).m_150930_(item)) slot = i;
        if (slot < 0) throw new IllegalArgumentException("no " + item + " in the inventory");
        // Swaps the found stack with the stack in the selected slot. For example, if the item is
        // in slot 5 and slot 0 is selected, the two stacks change places. The use then happens
        // with the main hand.
        ItemStack held = inventory.m_8020_(inventory.f_35977_);
        inventory.m_6836_(inventory.f_35977_, inventory.m_8020_(slot));
        inventory.m_6836_(slot, held);
        mc.useItem(InteractionHand.MAIN_HAND);
    }

    private void key(String name, String action) {
        // For example, "shift+V" gives shift true and looks up "V". The shift flag becomes
        // GLFW_MOD_SHIFT on the key event.
        boolean shift = name.toUpperCase().startsWith("SHIFT+");
        Integer key = KEYS.get(name.toUpperCase().replace("SHIFT+", ""));
        if (key == null) throw new IllegalArgumentException("unknown key " + name);
        if (!action.equals("press") && !action.equals("release")) throw new IllegalArgumentException("press or release");
        mc.keyPress(key, action.equals("press") ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, shift ? GLFW.GLFW_MOD_SHIFT : 0);
    }

    private void spawn(String[] w) {
        EntityType<?> type = switch (w[1]) {
            case "monster" -> EntityType.MONSTER;
            case "animal" -> EntityType.ANIMAL;
            case "apex" -> EntityType.f_20496_;
            case "other" -> EntityType.OTHER;
            default -> throw new IllegalArgumentException("spawn monster, animal, apex or other");
        };
        Entity entity = type.m_20615_(level());
        // The three numbers are offsets from the player's position, not absolute coordinates.
        entity.m_6034_(player().m_20185_() + Double.parseDouble(w[2]), player().m_20186_() + Double.parseDouble(w[3]),
                player().m_20189_() + Double.parseDouble(w[4]));
        // An optional sixth word sets the entity's max health before it is added to the level.
        if (w.length > 5) ((LivingEntity) entity).setMaxHealth(Float.parseFloat(w[5]));
        level().m_7967_(entity);
        out.println("spawned " + type + " at " + entity.m_20182_());
    }

    private void screen() {
        if (mc.f_91080_ == null) throw new IllegalStateException("no screen is open");
        mc.renderScreen();
        Map<String, Integer> fills = new LinkedHashMap<>();
        for (String drawn : GuiComponent.DRAWN) {
            // Fill lines are counted by their text from '#' onward, in first-seen order. For
            // example, three fills that share one '#...' tail print as a single "fills #... x3"
            // line after all other drawn lines.
            if (drawn.startsWith("fill")) fills.merge(drawn.substring(drawn.indexOf('#')), 1, Integer::sum);
            else out.println(drawn);
        }
        fills.forEach((color, n) -> out.println("fills " + color + " x" + n));
    }

    private void grouped(List<String> lines) {
        // Collapses runs of equal adjacent lines. For example, [a, a, b, a] prints "a x2", "b",
        // "a". Equal lines that are not adjacent stay separate.
        for (int i = 0; i < lines.size(); ) {
            int j = i;
            while (j < lines.size() && lines.get(j).equals(lines.get(i))) j++;
            out.println(lines.get(i) + (j - i > 1 ? " x" + (j - i) : ""));
            i = j;
        }
        if (lines.isEmpty()) out.println("(nothing drawn)");
    }

    private void tabs() {
        for (CreativeModeTab tab : CreativeModeTab.TABS) {
            List<ItemStack> items = new ArrayList<>();
            // The tab fills the list with its items. The list's size and each item are printed.
            tab.m_6151_(items);
            out.println("tab " + tab.m_40786_() + " (icon " + tab.m_40787_().m_41720_() + "): " + items.size() + " items");
            items.forEach(s -> out.println("  " + s.m_41720_()));
        }
    }

    private void status() {
        ServerPlayer p = player();
        // Server-side state comes first. The lines from 234 on show the client's copies, so a
        // difference between the two shows what was not synced.
        p.getCapability(FlameCapability.FLAME_CAPABILITY).ifPresent(f -> out.println("flame: " + f.getFlameType()
                + ", timer " + f.getParticleTimer() + ", active " + f.isActive() + ", Sistema C.A.I. " + f.getSistemaCaiMode()));
        out.println("hyper will: level " + p.getPersistentData().m_128451_("vongolafamily_hyper_level")
                + ", xp " + p.getPersistentData().m_128451_("vongolafamily_hyper_xp"));
        for (MobEffectInstance effect : p.m_21220_()) out.println("effect: " + effect);
        out.printf("movement speed %.2f, attack damage %.2f%n", p.m_21133_(Attributes.f_22279_), p.m_21133_(Attributes.f_22281_));
        out.println("abilities: " + p.m_150110_());
        out.printf("health %.1f / %.1f, at %s, yaw %.0f pitch %.0f, %s, game time %d%n", p.m_21223_(), p.m_21233_(), p.m_20182_(),
                p.m_146908_(), p.m_146909_(), p.m_20096_() ? "on the ground" : "in the air", level().m_46467_());
        out.println("persistent data: " + p.getPersistentData());
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            if (!p.m_150109_().m_8020_(i).m_41619_()) out.println("inventory " + i + ": " + p.m_150109_().m_8020_(i));
        }
        for (SlotResult worn : Curios.getEquipped(p)) out.println("curio " + worn.slotContext().identifier() + ": " + worn.stack());
        out.println("client: flame " + ClientFlameData.getFlameType() + ", timer " + ClientFlameData.getParticleTimer()
                + "; hyper will " + ClientHyperWillData.getLevel() + " / " + ClientHyperWillData.getXp() + " / " + ClientHyperWillData.getNeeded()
                + "; cooldown end " + ClientAbilityData.getCooldownEndClientTick() + "; ring worn " + ClientRingData.hasAnyRingEquipped()
                + "; abilities " + mc.f_91074_.m_150110_());
        for (Entity e : level().getEntities()) {
            // Players are skipped. Other entities print with their health, plus their effects if
            // they have any.
            if (e instanceof Player) continue;
            out.print("entity " + e.m_6095_() + " at " + e.m_20182_());
            out.println(e instanceof LivingEntity l ? String.format(", health %.2f", l.m_21223_()) + (l.m_21220_().isEmpty() ? "" : ", " + l.m_21220_()) : "");
        }
        // Air blocks are left out.
        level().getBlocks().forEach((pos, state) -> { if (!state.m_60795_()) out.println("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ": " + state); });
        level().takeParticleCounts().forEach((k, n) -> out.println("particles (server) " + k + " x" + n));
        mc.f_91073_.takeParticleCounts().forEach((k, n) -> out.println("particles (client) " + k + " x" + n));
    }

    /** Prints the chat, action-bar and console lines that came since the last time. */
    private void flush() {
        List<String> shown = mc.f_91065_.shown;
        for (; chatShown < shown.size(); chatShown++) {
            String s = shown.get(chatShown);
            // Lines that already carry the "[action bar]" tag print unchanged. Every other shown
            // line gets a "[chat] " prefix.
            out.println(s.startsWith("[action bar]") ? s : "[chat] " + s);
        }
        List<String> console = server().console;
        for (; consoleShown < console.size(); consoleShown++) out.println("[console] " + console.get(consoleShown));
    }

    /**
     * Game uses this to reach the server player and the server.
     */
    public Minecraft minecraft() { return mc; }
}
