// Stand-in for Forge's mod loading (Forge is not served here): checks mods.toml, makes the mod
// bus, constructs the mod, registers its @Mod.EventBusSubscriber classes, then posts the loading
// events in Forge's order and hands the mod's InterModComms messages to Curios.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import top.theillusivec4.curios.Curios;

public class ModLoader {
    /** Loads the mod as Forge does on the given Dist and returns the mod's instance. */
    public static Object load(Class<?> modClass, Dist dist) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " has no @Mod");
        String modId = mod.value();
        checkModsToml(modClass, modId);

        FMLEnvironment.dist = dist;
        if (dist == Dist.CLIENT && Minecraft.m_91087_() == null) new Minecraft();
        bootstrapGame();
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));

        Object instance;
        try {
            instance = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }
        for (Class<?> subscriber : findClasses(modClass)) {
            Mod.EventBusSubscriber sub = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }

        // Only these five registries get a RegisterEvent, one after another. Forge posts one for
        // every registry.
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        // Forge dispatches common setup to every mod in parallel off the main thread. Here the
        // event is posted on this thread, and its enqueued work runs straight after.
        postSetup(modBus, new FMLCommonSetupEvent());
        // No InterModEnqueueEvent is posted, and Curios gets the messages before client setup.
        // Forge posts the enqueue and process IMC stages after sided setup. Here a mod must queue
        // its messages during common setup or earlier.
        Curios.processIMC(InterModComms.getMessages(Curios.MODID));
        if (dist == Dist.CLIENT) {
            Minecraft minecraft = Minecraft.m_91087_();
            postSetup(modBus, new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
            modBus.post(new RegisterGuiOverlaysEvent(minecraft.f_91065_.getOverlays(), modId));
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        return instance;
    }

    /** The game registers its own items, entity types and effects before any mod loads. */
    private static void bootstrapGame() {
        Objects.requireNonNull(Items.f_41996_);
        Objects.requireNonNull(EntityType.PLAYER);
        Objects.requireNonNull(MobEffects.f_19615_);
    }

    private static void postSetup(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    private static void checkModsToml(Class<?> modClass, String modId) {
        try (InputStream in = modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in == null) throw new IllegalStateException("No META-INF/mods.toml for mod " + modId);
            String toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"").matcher(toml).find()) {
                throw new IllegalStateException("META-INF/mods.toml does not name mod " + modId);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The classes in the mod class's package and below, from its classes folder or jar, by name. */
    private static List<Class<?>> findClasses(Class<?> modClass) {
        String prefix = modClass.getPackageName().replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root.resolve(prefix))) {
                    files.map(p -> root.relativize(p).toString().replace('\\', '/')).forEach(names::add);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<? extends java.util.zip.ZipEntry> e = jar.entries(); e.hasMoreElements(); ) names.add(e.nextElement().getName());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        names.stream().filter(n -> n.startsWith(prefix) && n.endsWith(".class")).sorted().forEach(n -> {
            try {
                classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return classes;
    }
}
