// Stand-in for Forge's mod loader: constructs the mods that META-INF/mods.toml lists, registers their event
// subscribers for the client, then lets them register their key mappings.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    /** The mod bus, where loading events are posted. */
    public static final EventBus MOD_BUS = new EventBus();

    /** Looks through the classes in the folder that holds META-INF/mods.toml (the build's classes folder). */
    public static void load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL url = loader.getResource("META-INF/mods.toml");
        if (url == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        Path toml = Path.of(url.toURI());
        Path root = toml.getParent().getParent();
        Set<String> modIds = new HashSet<>();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        while (modId.find()) modIds.add(modId.group(1));

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && modIds.contains(mod.value())) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Always loads as the client, so server-only subscribers are skipped, whereas Forge
            // checks the side it runs on.
            if (subscriber != null && (subscriber.modid().isEmpty() || modIds.contains(subscriber.modid()))
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Key mappings are the only loading event posted; Forge also posts setup events such as
        // FMLClientSetupEvent.
        MOD_BUS.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().keyMappings));
    }
}
