/*
 * Tests load the mod once through ExampleHost.load() after a snapshot of ModConfig's public
 * fields. Before each test, the fields go back to that snapshot, and the client gets a fresh empty
 * world, a player at (0, 64, 0), no screen and a camera facing south. A static counter tracks
 * ticks across the whole run, so scan() knows how many ticks lie before the next scan. Each frame
 * is reduced to a vertex count per ARGB colour. In every case shown, an outlined block gives 288
 * vertices and a filled one gives 24.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.example.orehighlighter.config.ModConfig;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4597;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Loads the mod once, as the example host does, and drives it through its handlers. Every tick goes
 * through tick() into a world with a player, so the scan runs on each 21st.
 */
class OreHighlighterTest {

    static final class_310 client = class_310.method_1551();
    // ModConfig's field initialisers, read before any test changes them.
    static final Map<Field, Object> defaults = new HashMap<>();
    /**
     * Counts every tick since the class loaded; reset() leaves it alone, and scan() relies on it
     * being a multiple of 21 exactly when a scan runs.
     */
    static int ticks;
    static class_1937 world;

    @BeforeAll
    static void load() throws Exception {
        // Taken before load() runs the entrypoints; get(null) and set(null, …) only work on static
        // fields.
        for (Field f : ModConfig.class.getFields()) defaults.put(f, f.get(null));
        ExampleHost.load();
    }

    @BeforeEach
    void reset() throws Exception {
        for (Field f : defaults.keySet()) f.set(null, defaults.get(f));
        world = new class_1937();
        client.field_1687 = world;
        client.field_1724 = new class_1657(new class_2338(0, 64, 0));
        // Tests that open the settings leave a ConfigScreen up, so each test starts with no
        // screen.
        client.field_1755 = null;
        look(0f);
    }

    static void place(int x, int y, int z, class_2248 block) {
        world.setBlock(new class_2338(x, y, z), block);
    }

    // The player's eyes, looking level at this yaw (0 is south, +z).
    static void look(float yaw) {
        client.field_1773.method_19418().set(new class_243(0.5, 65.5, 0.5), yaw, 0f);
    }

    static void tick() {
        ExampleHost.tick();
        ticks++;
    }

    // Ticks up to and including the next scan.
    static void scan() {
        // Always ticks at least once. From 40 it stops at 42, and straight after a scan at 42 it
        // runs a full 21 ticks to 63.
        do tick(); while (ticks % 21 != 0);
    }

    // The vertices of one frame, counted by colour.
    static Map<Integer, Long> frame() {
        return byColour(ExampleHost.frame());
    }

    static Map<Integer, Long> byColour(List<class_4597.Vertex> vertices) {
        // Colours are ARGB: 0xC800FFFF is alpha 0xC8 (200) over 0x00FFFF, and test 346 shows a
        // chosen 0x123456 turning into 0xC8123456 for the outline.
        return vertices.stream().collect(Collectors.groupingBy(class_4597.Vertex::color, Collectors.counting()));
    }

    static ConfigScreen open() {
        class_304.press(GLFW.GLFW_KEY_O);
        tick();
        return (ConfigScreen) client.field_1755;
    }

    @Test
    void loadedModHasItsKeyTickAndRenderHandlersLive() {
        place(0, 64, 5, class_2246.field_10442);
        class_304.press(GLFW.GLFW_KEY_O);
        // The press is consumed by the first of the scan's ticks, so one scan() covers both the
        // key and the ore.
        scan();
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        assertEquals(Map.of(0xC800FFFF, 288L), frame());
    }

    @Nested
    class OreScanAndRendering {

        @Test
        void drawsEnabledOresInLoadedChunksWithinTheRadiusInTheirColours() {
            place(0, 64, 5, class_2246.field_10442);   // diamond
            place(3, 60, 8, class_2246.field_29027);   // deepslate iron
            // The gold is exactly 16 blocks away and is drawn, so a block on the radius counts.
            place(0, 64, 16, class_2246.field_10571);  // gold, on the radius
            place(0, 76, 12, class_2246.field_10013);  // emerald, in the cube but beyond the sphere
            place(-5, 64, 5, class_2246.field_10080);  // redstone, in an unloaded chunk
            // Chunk (-1, 0) spans x -16 to -1 and z 0 to 15, which holds the redstone at x -5, z
            // 5.
            world.unloadChunk(-1, 0);
            place(2, 64, 3, class_2246.field_10418);   // coal, toggled off
            ModConfig.coalEnabled = false;
            scan();
            List<class_4597.Vertex> vertices = ExampleHost.frame();
            // Deepslate iron draws in the same colour as plain iron ore (see test 284). The
            // emerald, redstone and coal draw nothing.
            assertEquals(Map.of(0xC800FFFF, 288L, 0xC8D8AF93, 288L, 0xC8FCEE4B, 288L), byColour(vertices));
            // the diamond's vertices centre on its block's centre, taken from the camera
            double[] sum = new double[3];
            vertices.stream().filter(v -> v.color() == 0xC800FFFF)
                    .forEach(v -> { sum[0] += v.x(); sum[1] += v.y(); sum[2] += v.z(); });
            // Each of the diamond's 288 vertices averages (0, -1, 5) relative to the camera, so
            // the sums are (0, -288, 1440).
            assertArrayEquals(new double[] {0, -288, 5 * 288}, sum, 0.01);
        }

        @Test
        void scansOnlyOnEvery21stTick() {
            scan();
            place(0, 64, 5, class_2246.field_10442);
            // Twenty ticks after a scan draw nothing new, so the frame uses what the last scan
            // found until the next one runs.
            for (int i = 0; i < 20; i++) tick();
            assertEquals(Map.of(), frame());
            tick();
            assertEquals(Map.of(0xC800FFFF, 288L), frame());
        }

        @Test
        void stopsAt10000Ores() {
            ModConfig.renderDistance = 20;
            ModConfig.outlineEnabled = false;
            ModConfig.fillEnabled = true;
            // Only z ≥ 1 is filled, so every block is in front of the south-facing camera. Half of
            // a ball of radius 20 holds well over 10,000 blocks, so the cap is what limits the
            // count.
            for (int x = -20; x <= 20; x++)
                for (int y = -20; y <= 20; y++)
                    for (int z = 1; z <= 20; z++)
                        if (x * x + y * y + z * z <= 400) place(x, 64 + y, z, class_2246.field_10442);
            scan();
            // With outlines off, each block gives only its 24 fill vertices, and the colour shows
            // the fill alpha 0x50 in place of the outline's 0xC8.
            assertEquals(Map.of(0x5000FFFF, 10000 * 24L), frame());
        }

        @Test
        void fillAddsSixQuadsWithFillAlphaAndOutlineOffLeavesOnlyTheFill() {
            place(0, 64, 5, class_2246.field_10442);
            ModConfig.fillEnabled = true;
            scan();
            assertEquals(Map.of(0xC800FFFF, 288L, 0x5000FFFF, 24L), frame());
            ModConfig.outlineEnabled = false;
            assertEquals(Map.of(0x5000FFFF, 24L), frame());
        }

        @Test
        void skipsBlocksWhoseCentreIsBehindTheCamera() {
            place(0, 64, 5, class_2246.field_10442);
            place(0, 64, -5, class_2246.field_10212);
            scan();
            assertEquals(Map.of(0xC800FFFF, 288L), frame());
            // Yaw 180 faces north. No new scan runs, so the frame itself culls against the current
            // camera: the diamond drops out and the iron appears.
            look(180f);
            assertEquals(Map.of(0xC8D8AF93, 288L), frame());
        }

        @Test
        void skipsOresBrokenSinceTheScan() {
            place(0, 64, 5, class_2246.field_10442);
            scan();
            // Replacing the ore with air after the scan hides it at once, so each frame checks the
            // block again.
            place(0, 64, 5, class_2246.field_10124);
            assertEquals(Map.of(), frame());
        }

        @Test
        void rainbowModeGivesEveryBlockTheSameColour() {
            place(0, 64, 5, class_2246.field_10442);
            place(2, 64, 6, class_2246.field_10212);
            ModConfig.rainbowMode = true;
            scan();
            // The hue follows the clock, so a frame can straddle one of its steps; try a few.
            Map<Integer, Long> drawn = frame();
            // Tries up to five more frames to find one drawn within a single hue step.
            for (int i = 0; i < 5 && drawn.size() > 1; i++) drawn = frame();
            // 576 is two outlines of 288 in one colour.
            assertEquals(List.of(576L), List.copyOf(drawn.values()));
        }

        @Test
        void drawsNothingWhenDisabled() {
            place(0, 64, 5, class_2246.field_10442);
            scan();
            ModConfig.enabled = false;
            assertEquals(Map.of(), frame());
        }
    }

    @Nested
    class Settings {

        @Test
        void eachPressOfOOpensTheSettingsOverTheScreenShowing() {
            class_437 showing = new class_437(class_2561.method_30163("Game Menu"));
            client.method_1507(showing);
            class_304.press(GLFW.GLFW_KEY_O);
            class_304.press(GLFW.GLFW_KEY_O);
            // Two presses and one tick stack two settings screens: the second's parent is the
            // first, and the first's parent is the game menu.
            tick();
            ConfigScreen second = (ConfigScreen) client.field_1755;
            ConfigScreen first = (ConfigScreen) second.getParent();
            assertSame(showing, first.getParent());
            assertEquals("OreHighlighter Config", first.getTitle().string());
            assertEquals(List.of("General", "Style", "Ores"),
                    first.getCategories().stream().map(c -> c.getName().string()).toList());
            // No presses are left, so another tick keeps the same screen.
            tick();
            assertSame(second, client.field_1755);
        }

        @Test
        void savedValuesReachTheFieldsAndTheNextFrame() {
            place(0, 64, 5, class_2246.field_10442);
            ConfigScreen screen = open();
            screen.entry("Show Fill").setValue(true);
            // 300 is clamped to the slider's maximum, 255, which the save then writes to
            // fillAlpha.
            screen.entry("Fill Opacity (0–255)").setValue(300);
            screen.entry("Diamond Color").setValue(0x123456);
            screen.save();
            assertEquals(255, ModConfig.fillAlpha);
            scan();
            assertEquals(Map.of(0xC8123456, 288L, 0xFF123456, 24L), frame());
        }

        @Test
        void screenStartsFromTheLiveValuesAndCancelChangesNothing() {
            ModConfig.renderDistance = 40;
            ConfigScreen screen = open();
            assertEquals(40, screen.entry("Render Distance (blocks)").getValue());
            screen.entry("Render Distance (blocks)").setValue(100);
            // Cancel only restores the parent screen; values reach ModConfig only through save().
            screen.cancel();
            assertEquals(40, ModConfig.renderDistance);
        }

        @Test
        void resetGivesEachEntryTheDefaultItWasBuiltWith() throws Exception {
            for (Field f : defaults.keySet()) {
                // Flips each boolean and adds one to each int so that every field differs from its
                // default; a field of any other type would fail the cast.
                f.set(null, f.getType() == boolean.class ? !(boolean) f.get(null) : (int) f.get(null) + 1);
            }
            ConfigScreen screen = open();
            // Resetting uses the default each entry was built with, so matching the snapshot shows
            // the screen was built with the initialiser values.
            screen.getCategories().forEach(c -> c.getEntries().forEach(ConfigEntry::resetToDefault));
            screen.save();
            for (Field f : defaults.keySet()) assertEquals(defaults.get(f), f.get(null), f.getName());
        }
    }
}
