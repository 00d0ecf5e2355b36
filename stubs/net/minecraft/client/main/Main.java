// Stand-in for the game's client main class: loads the mods, then runs one action a line from standard input and
// renders a frame of the open screen after each.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;

public class Main {
    private static final Minecraft MC = Minecraft.getInstance();
    /** The entities spawned in the world, numbered from 1 by the spawn order. */
    private static final List<Entity> entities = new ArrayList<>();
    private static Level serverLevel;
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private static int mouseX, mouseY;
    private static String frame = "";

    /**
     * Unlike the real client entry point, which parses launch options and opens the game window,
     * this reads action lines from standard input and prints what each returns.
     */
    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                System.out.print(act(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Takes the game dir from --gameDir (default: the working dir) and loads the mods. */
    public static void start(String[] args) throws Exception {
        int gameDir = Arrays.asList(args).indexOf("--gameDir");
        FMLPaths.setGameDir(Path.of(gameDir < 0 ? "." : args[gameDir + 1]));
        ModLoader.load();
    }

    /** Runs one action and returns what it prints. */
    public static String act(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split("\\s+");
        if (MC.screen == null && List.of("click", "type", "scroll").contains(words[0])) return "no screen\n";
        switch (words[0]) {
            case "join" -> join(words.length > 1 ? Integer.parseInt(words[1]) : 4);
            case "spawn" -> {
                ResourceLocation id = ResourceLocation.parse(words[1]);
                EntityType type = ForgeRegistries.ENTITY_TYPES.getValue(id);
                if (type == null) ForgeRegistries.ENTITY_TYPES.register(id, type = new EntityType());
                Entity onServer = new Entity(type, serverLevel);
                place(onServer, words);
                MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(onServer, serverLevel));
                Entity entity = new Entity(type, MC.level);
                place(entity, words);
                MC.level.addEntity(entity);
                entities.add(entity);
                MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, MC.level));
                out.append("entity ").append(entities.size()).append('\n');
            }
            case "move" -> place(entities.get(Integer.parseInt(words[1]) - 1), words);
            case "kill" -> {
                Entity entity = entities.get(Integer.parseInt(words[1]) - 1);
                entity.kill();
                MC.level.removeEntity(entity);
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
            }
            case "waypoints" -> {
                MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
                if (session == null) return "no world\n";
                for (Waypoint w : session.getWorldManager().getCurrentWorld().getCurrentWaypointSet().getWaypoints()) {
                    out.append(String.format("%s [%s] %s %d %d %d%n", w.getName(), w.getSymbol(), w.getWaypointColor(), w.getX(), w.getY(), w.getZ()));
                }
            }
            case "key" -> {
                int key = switch (words[1].toLowerCase()) {
                    case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                    case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                    case "enter" -> GLFW.GLFW_KEY_ENTER;
                    default -> Character.toUpperCase(words[1].charAt(0));
                };
                if (MC.screen == null) {
                    for (KeyMapping mapping : MC.keyMappings) mapping.click(key);
                } else {
                    MC.screen.keyPressed(key, 0, 0);
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
            }
            case "mods" -> MC.setScreen(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                    .orElseThrow().screenFunction().apply(MC, MC.screen));
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                MC.screen.mouseClicked(mouseX, mouseY, 0);
            }
            case "type" -> {
                for (char c : line.trim().substring(4).trim().toCharArray()) MC.screen.charTyped(c, 0);
            }
            case "scroll" -> MC.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[1]));
            case "screen" -> out.append(frame);
            default -> {
                if (!line.startsWith("/")) return "unknown action: " + line + "\n";
                if (dispatcher == null) return "no world\n";
                try {
                    dispatcher.execute(line.substring(1), new CommandSourceStack(MC.player.getPermissionLevel(), s -> out.append(s).append('\n')));
                } catch (CommandSyntaxException e) {
                    out.append(e.getMessage()).append('\n');
                }
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        if (MC.screen != null) MC.screen.render(graphics, mouseX, mouseY, 0);
        frame = graphics.frame();
        return out.toString();
    }

    /**
     * Joins the singleplayer world; joining again comes back to the same world, whose entities and minimap
     * waypoints stayed.
     */
    private static void join(int permissionLevel) {
        if (MC.level == null) {
            MC.level = new ClientLevel();
            serverLevel = new Level(false);
            entities.clear();
            BuiltInHudModules.MINIMAP.setCurrentSession(new MinimapSession());
        }
        MC.player = new LocalPlayer(permissionLevel);
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    private static void place(Entity entity, String[] words) {
        entity.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }
}
