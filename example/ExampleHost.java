/*
 * Loads the mod's entrypoints, builds a small world with a player at (0, 64, 0) and a camera
 * looking south, and fires 21 end-of-tick events and one END_MAIN frame, printing what was drawn
 * as blocks. It then presses O and ticks once so the mod can open its settings screen, turns Show
 * Fill on, saves, and draws another frame. The world, player and current screen live on the one
 * client instance, which the mod's handlers read when tick() and frame() fire the events. The
 * events call whatever listeners are registered when they fire, so load() comes first.
 */
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.example.orehighlighter.config.ModConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.lwjgl.glfw.GLFW;

/**
 * Plays the game's part for OreHighlighter: loads the mod as Fabric's loader does, then runs client
 * ticks, frames and the O key over a small world, printing what comes back.
 */
public class ExampleHost {

    /**
     * The same instance method_1551 hands to the mod, so the world, player and screen set on it
     * here are what the handlers see.
     */
    static final class_310 client = class_310.method_1551();

    public static void main(String[] args) throws Exception {
        load();

        class_1937 world = new class_1937();
        world.setBlock(new class_2338(0, 64, 5), class_2246.field_10442);   // diamond
        world.setBlock(new class_2338(3, 60, 8), class_2246.field_29027);   // deepslate iron
        world.setBlock(new class_2338(-4, 65, 10), class_2246.field_10571); // gold
        world.setBlock(new class_2338(12, 64, 12), class_2246.field_10013); // emerald, 17 blocks away
        // The emerald is about 16.97 blocks from the player (the square root of 12² + 12²), so it
        // lies just past a 16-block radius; the test shows the redstone is skipped because its
        // centre is behind the camera.
        world.setBlock(new class_2338(0, 64, -6), class_2246.field_10080);  // redstone, behind the camera
        client.field_1687 = world;
        client.field_1724 = new class_1657(new class_2338(0, 64, 0));
        // the player's eyes, looking south (+z)
        client.field_1773.method_19418().set(new class_243(0.5, 65.5, 0.5), 0f, 0f);

        // The scan runs on a 21-tick cadence, so after 21 ticks exactly one scan has filled what
        // the frame draws.
        for (int i = 0; i < 21; i++) tick();
        System.out.println("21 ticks (scan radius " + ModConfig.renderDistance + "), then one frame:");
        print(frame());

        // The press is only counted on the registered binding; the tick that follows is what
        // consumes it and opens the screen.
        class_304.press(GLFW.GLFW_KEY_O);
        tick();
        ConfigScreen screen = (ConfigScreen) client.field_1755;
        System.out.println("O pressed, one tick: screen '" + screen.getTitle() + "', parent "
                + Objects.toString(screen.getParent(), "none (in game)")
                + ", categories " + screen.getCategories().stream().map(c -> c.getName().string()).toList());

        // entry() finds the entry by its display name and throws NoSuchElementException if none
        // matches; setValue passes the value through the entry's bounds.
        screen.entry("Show Fill").setValue(true);
        // Saving hands every entry's value to its save consumer and then shows the parent screen
        // again, which here is none.
        screen.save();
        System.out.println("Show Fill set on and saved: fillEnabled = " + ModConfig.fillEnabled
                + ", screen back to " + Objects.toString(client.field_1755, "none (in game)") + "; next frame:");
        print(frame());
    }

    // Reads the entrypoints from fabric.mod.json, creates their classes and initialises them, main
    // entrypoints first, as Fabric's loader does.
    static void load() throws Exception {
        JsonObject entrypoints;
        // fabric.mod.json must be on the classpath: a missing resource gives null, and the
        // InputStreamReader constructor then throws NullPointerException.
        try (var in = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
    }

    static Object create(String className) throws Exception {
        // Each entrypoint class needs a no-argument constructor that is accessible from here, or
        // newInstance throws.
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    static void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    // One frame: the vertices drawn in it.
    static List<class_4597.Vertex> frame() {
        // drawn is a static buffer shared by every frame, so it is cleared first and copied after,
        // keeping one frame's vertices in the returned list even after the next clear.
        class_4597.class_4598.drawn.clear();
        WorldRenderEvents.END_MAIN.invoker().endMain(new WorldRenderContext(new class_4587()));
        return List.copyOf(class_4597.class_4598.drawn);
    }

    // Each colour's vertices, with the block at their centre.
    static void print(List<class_4597.Vertex> vertices) {
        // Vertices are relative to the camera, so adding its position gives world coordinates.
        class_243 cam = client.field_1773.method_19418().method_71156();
        Map<Integer, List<class_4597.Vertex>> byColour = vertices.stream()
                .collect(Collectors.groupingBy(class_4597.Vertex::color, TreeMap::new, Collectors.toList()));
        if (byColour.isEmpty()) System.out.println("  nothing drawn");
        byColour.forEach((colour, drawn) -> {
            // The average of a block's vertices is its centre. For the diamond, the centre (0.5,
            // 64.5, 5.5) minus the camera (0.5, 65.5, 0.5) averages to (0, -1, 5), and adding the
            // camera back and flooring gives (0, 64, 5).
            class_2338 pos = new class_2338(
                    (int) Math.floor(drawn.stream().mapToDouble(v -> v.x()).average().getAsDouble() + cam.method_10216()),
                    (int) Math.floor(drawn.stream().mapToDouble(v -> v.y()).average().getAsDouble() + cam.method_10214()),
                    (int) Math.floor(drawn.stream().mapToDouble(v -> v.z()).average().getAsDouble() + cam.method_10215()));
            // Takes the layer from the first vertex only and assumes the others match.
            System.out.printf("  %s at %s: colour %08X, %d vertices, %s layer of %s%n",
                    client.field_1687.method_8320(pos).method_26204(), pos, colour, drawn.size(),
                    drawn.get(0).layer().name(), drawn.get(0).layer().texture());
        });
    }
}
