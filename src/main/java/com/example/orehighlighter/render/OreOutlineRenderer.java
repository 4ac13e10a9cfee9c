package com.example.orehighlighter.render;

import com.example.orehighlighter.config.ModConfig;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_12249;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_9799;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class OreOutlineRenderer {

    // -------------------------------------------------------------------
    // Cached set of ore block positions updated about once per second.
    // The scan walks an offset array outward from the player and skips
    // every position outside the sphere of the configured radius.
    // -------------------------------------------------------------------
    private static final Set<class_2338> orePositions  = new HashSet<>();
    /**
     * Once the cap is reached the scan stops and keeps what it has. Because dx is the outermost
     * loop, the kept ores are those with the smallest |dx|, not the nearest ones overall.
     */
    private static final int           MAX_ORES      = 10000; // cap anti-lag
    private static int                 timer         = 0;

    // client tick: refresh ore cache about once per second.
    public static void onTick(class_1937 world, class_1657 player) {
        // The post-increment lets the check see 0 through 20. Ticks 0–19 return, and the 21st
        // reaches the scan, so at 20 ticks per second it runs about every 1.05 s.
        if (timer++ < 20) return;
        timer = 0;
        // When disabled, the previous cache is kept but the timer keeps advancing. render also
        // returns when disabled, so nothing is drawn.
        if (!ModConfig.enabled) return;

        class_2338 center     = player.method_24515();
        int      radius     = ModConfig.renderDistance;
        int      radiusSq   = radius * radius;

        // Cleared before the scan, so ores in columns skipped as unloaded drop out of the cache
        // until a later scan finds them.
        orePositions.clear();

        // Build a 1D axis array {0, 1, -1, 2, -2, ...} up to radius.
        int size = 2 * radius + 1;
        // Orders each axis from the center outward. For example, radius 2 gives size 5 and {0, 1,
        // -1, 2, -2}.
        int[] offsets = new int[size];
        offsets[0] = 0;
        for (int i = 1; i <= radius; i++) {
            offsets[2 * i - 1] = i;
            offsets[2 * i]     = -i;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int dx : offsets) {
            for (int dz : offsets) {
                // Pruning on horizontal distance alone is exact. If dx² + dz² already exceeds
                // radius², no dy can bring the point back inside.
                if (dx * dx + dz * dz > radiusSq) continue;
                // skip entire (dx, dz) column if chunk is not loaded
                int chunkX = (center.method_10263() + dx) >> 4;
                int chunkZ = (center.method_10260() + dz) >> 4;
                if (!world.method_8393(chunkX, chunkZ)) continue;

                for (int dy : offsets) {
                    if (dx * dx + dy * dy + dz * dz > radiusSq) continue;
                    // pos is reused for every position, so it must never be stored itself; only
                    // the result of method_10062 goes into the set.
                    pos.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    class_2248 block = world.method_8320(pos).method_26204();
                    if (shouldHighlight(block)) {
                        orePositions.add(pos.method_10062());
                        if (orePositions.size() >= MAX_ORES) return;
                    }
                }
            }
        }
    }

    // Returns true if the block should receive a highlight box.
    private static boolean shouldHighlight(class_2248 block) {
        // Each pair of blocks shares one toggle. This list must match getColor, because a block
        // accepted here but missing there is drawn white.
        if (block == class_2246.field_10418 || block == class_2246.field_29219) return ModConfig.coalEnabled;
        if (block == class_2246.field_10212 || block == class_2246.field_29027) return ModConfig.ironEnabled;
        if (block == class_2246.field_27120 || block == class_2246.field_29221) return ModConfig.copperEnabled;
        if (block == class_2246.field_10571 || block == class_2246.field_29026) return ModConfig.goldEnabled;
        if (block == class_2246.field_10080 || block == class_2246.field_29030) return ModConfig.redstoneEnabled;
        if (block == class_2246.field_10090 || block == class_2246.field_29028) return ModConfig.lapisEnabled;
        if (block == class_2246.field_10442 || block == class_2246.field_29029) return ModConfig.diamondEnabled;
        if (block == class_2246.field_10013 || block == class_2246.field_29220) return ModConfig.emeraldEnabled;
        if (block == class_2246.field_23077) return ModConfig.netherGoldEnabled;
        if (block == class_2246.field_10213) return ModConfig.quartzEnabled;
        if (block == class_2246.field_22109) return ModConfig.ancientDebrisEnabled;
        
        return false;
    }

    // Returns the configured RGB color for the given block / rainbow.
    private static int getColor(class_2248 block) {
        if (ModConfig.rainbowMode) {
            // All highlights share one hue that wraps every 4000 ms; 1000 ms past a multiple of
            // 4000 gives hue 0.25. HSBtoRGB sets the top byte to 0xFF, which render masks away.
            float hue = (System.currentTimeMillis() % 4000) / 4000f;
            return Color.HSBtoRGB(hue, 1f, 1f);
        }
        if (block == class_2246.field_10418 || block == class_2246.field_29219) return ModConfig.coalColor;
        if (block == class_2246.field_10212 || block == class_2246.field_29027) return ModConfig.ironColor;
        if (block == class_2246.field_27120 || block == class_2246.field_29221) return ModConfig.copperColor;
        if (block == class_2246.field_10571 || block == class_2246.field_29026) return ModConfig.goldColor;
        if (block == class_2246.field_10080 || block == class_2246.field_29030) return ModConfig.redstoneColor;
        if (block == class_2246.field_10090 || block == class_2246.field_29028) return ModConfig.lapisColor;
        if (block == class_2246.field_10442 || block == class_2246.field_29029) return ModConfig.diamondColor;
        if (block == class_2246.field_10013 || block == class_2246.field_29220) return ModConfig.emeraldColor;
        if (block == class_2246.field_23077) return ModConfig.netherGoldColor;
        if (block == class_2246.field_10213) return ModConfig.quartzColor;
        if (block == class_2246.field_22109) return ModConfig.ancientDebrisColor;
        return 0xFFFFFF;
    }

    public static void render(class_4587 matrices, class_4184 camera) {
        if (!ModConfig.enabled || orePositions.isEmpty()) return;
        // The cache can outlive the world it was scanned in, so render needs its own world check.
        class_1937 world = class_310.method_1551().field_1687;
        if (world == null) return;

        // camera world position
        double camX = camera.method_71156().method_10216();
        double camY = camera.method_71156().method_10214();
        double camZ = camera.method_71156().method_10215();

        // white texture, so the vertex color is drawn as is.
        class_2960 whiteTexture = class_2960.method_60655("minecraft", "textures/misc/white.png");

        // Snapshot cached positions for the render-thread frame.
        List<class_2338> snapshot = new ArrayList<>(orePositions);

        // Dot product of forward look direction (camera → block)
        float yawRad   = (float) Math.toRadians(camera.method_19330());
        float pitchRad = (float) Math.toRadians(camera.method_19329());
        // A unit look vector from yaw and pitch in degrees. Yaw 0 with pitch 0 gives (0, 0, 1),
        // and pitch 90 gives (0, -1, 0), straight down.
        double lookX   = -Math.sin(yawRad) * Math.cos(pitchRad);
        double lookY   = -Math.sin(pitchRad);
        double lookZ   =  Math.cos(yawRad) * Math.cos(pitchRad);

        // Batch + flush to cap buffer size for large ore counts.
        final int BATCH = 300;
        // 4 MB allocator.
        class_9799  allocator = new class_9799(4 * 1024 * 1024);
        class_4597.class_4598 immediate =
                class_4597.method_22991(allocator);

        // edge thickness in block units; vertex coords are block-local and
        // the camera-relative offset is applied through the matrix stack per block.
        float t = ModConfig.outlineWidth * 0.01f;

        int rendered = 0;
        for (class_2338 pos : snapshot) {
            // Skip blocks that are no longer the target ore (cache may be up
            // to about a second old, so a block could have been broken since the last scan).
            class_2248 block = world.method_8320(pos).method_26204();
            if (!shouldHighlight(block)) continue;

            // Skip blocks whose center is behind the camera
            double bx = pos.method_10263() + 0.5 - camX;
            double by = pos.method_10264() + 0.5 - camY;
            double bz = pos.method_10260() + 0.5 - camZ;
            // Only the block center is tested, so a block whose center is behind or exactly beside
            // the camera is dropped even if part of it is in view.
            if (lookX * bx + lookY * by + lookZ * bz <= 0) continue;

            // Flush a full batch to free buffer space and keep the
            // allocator from running out on heavily-mined ore veins.
            if (rendered > 0 && rendered % BATCH == 0) {
                immediate.method_22993();
            }

            int color = getColor(block);
            class_4588 consumer = immediate.method_73477(class_12249.method_76000(whiteTexture));

            // translate to the camera-relative block position; visually slightly bigger.
            matrices.method_22903();
            // The offset is computed in double before it reaches the matrix, so large world
            // coordinates don't cost precision in the vertices.
            matrices.method_22904(pos.method_10263() - camX, pos.method_10264() - camY, pos.method_10260() - camZ);
            // Scaling by 1.006 around the block center pushes each face 0.003 block outward, from
            // -0.003 to 1.003. This keeps the highlight from competing for depth with the block's
            // own faces.
            matrices.method_23760().method_23761()
                    .translate(0.5f, 0.5f, 0.5f).scale(1.006f).translate(-0.5f, -0.5f, -0.5f);

            // 78% opacity for outlines
            if (ModConfig.outlineEnabled) drawBlockOutline(matrices, consumer, 
                    (0xC8 << 24) | (color & 0x00FFFFFF), t);
            if (ModConfig.fillEnabled)    drawBlockFill(matrices, consumer,
                    (ModConfig.fillAlpha << 24) | (color & 0x00FFFFFF));

            matrices.method_22909();
            rendered++;
        }
        // flush remaining quads.
        immediate.method_22993();
        // Closed only after the final flush has drawn what is left.
        allocator.close();
    }

    // -------------------------------------------------------------------
    // Edge-based outline: 12 thin boxes along the cube edges,
    // leaving the faces of the block hollow.
    // -------------------------------------------------------------------

    private static void drawBlockOutline(class_4587 matrices, class_4588 consumer,
                                         int color, float t) {
        // bottom edges (y=0)
        drawEdgeBox(matrices, consumer, 0, 0, 0,     1, t, t,     color);
        // Each box spans from (x0, y0, z0) to (x1, y1, z1). With t = 0.02 this one covers x
        // 0–0.02, y 0–0.02 and z 0–1.
        drawEdgeBox(matrices, consumer, 0, 0, 0,     t, t, 1,     color);
        drawEdgeBox(matrices, consumer, 1-t, 0, 0,   1, t, 1,     color);
        drawEdgeBox(matrices, consumer, 0, 0, 1-t,   1, t, 1,     color);
        // top edges (y=1)
        drawEdgeBox(matrices, consumer, 0, 1-t, 0,   1, 1, t,     color);
        drawEdgeBox(matrices, consumer, 0, 1-t, 0,   t, 1, 1,     color);
        drawEdgeBox(matrices, consumer, 1-t, 1-t, 0, 1, 1, 1,     color);
        drawEdgeBox(matrices, consumer, 0, 1-t, 1-t, 1, 1, 1,     color);
        // vertical edges
        drawEdgeBox(matrices, consumer, 0, 0, 0,     t, 1, t,     color);
        drawEdgeBox(matrices, consumer, 1-t, 0, 0,   1, 1, t,     color);
        drawEdgeBox(matrices, consumer, 0, 0, 1-t,   t, 1, 1,     color);
        drawEdgeBox(matrices, consumer, 1-t, 0, 1-t, 1, 1, 1,     color);
    }

    // fill: one quad per cube face.
    private static void drawBlockFill(class_4587 matrices, class_4588 consumer, int color) {
        Matrix4f m = matrices.method_23760().method_23761();
        // down  (ny = -1)
        addQuad(m, consumer, 0,0,0,  1,0,0,  1,0,1,  0,0,1,  color,  0,-1,0);
        // up    (ny = +1)
        addQuad(m, consumer, 0,1,0,  0,1,1,  1,1,1,  1,1,0,  color,  0,1,0);
        // north (nz = -1)
        addQuad(m, consumer, 0,0,0,  0,1,0,  1,1,0,  1,0,0,  color,  0,0,-1);
        // south (nz = +1)
        addQuad(m, consumer, 0,0,1,  1,0,1,  1,1,1,  0,1,1,  color,  0,0,1);
        // west  (nx = -1)
        addQuad(m, consumer, 0,0,0,  0,0,1,  0,1,1,  0,1,0,  color,  -1,0,0);
        // east  (nx = +1)
        addQuad(m, consumer, 1,0,0,  1,1,0,  1,1,1,  1,0,1,  color,  1,0,0);
    }

    // draw a small axis-aligned box between two cube corners, 6 quads.
    private static void drawEdgeBox(class_4587 matrices, class_4588 consumer,
                                    float x0, float y0, float z0,
                                    float x1, float y1, float z1, int color) {
        // Assumes x0 ≤ x1, y0 ≤ y1 and z0 ≤ z1, so each named face lies on the side its normal
        // points to; t ≤ 0.1 keeps every caller within this.
        Matrix4f m = matrices.method_23760().method_23761();
        addQuad(m, consumer, x0,y0,z0,  x1,y0,z0,  x1,y0,z1,  x0,y0,z1,  color,  0,-1,0); // down
        addQuad(m, consumer, x0,y1,z0,  x0,y1,z1,  x1,y1,z1,  x1,y1,z0,  color,  0,1,0);  // up
        addQuad(m, consumer, x0,y0,z0,  x0,y1,z0,  x1,y1,z0,  x1,y0,z0,  color,  0,0,-1); // north
        addQuad(m, consumer, x0,y0,z1,  x1,y0,z1,  x1,y1,z1,  x0,y1,z1,  color,  0,0,1);  // south
        addQuad(m, consumer, x0,y0,z0,  x0,y0,z1,  x0,y1,z1,  x0,y1,z0,  color,  -1,0,0); // west
        addQuad(m, consumer, x1,y0,z0,  x1,y1,z0,  x1,y1,z1,  x1,y0,z1,  color,  1,0,0);  // east
    }

    private static void addQuad(Matrix4f m, class_4588 consumer,
                                 float x1,float y1,float z1,
                                 float x2,float y2,float z2,
                                 float x3,float y3,float z3,
                                 float x4,float y4,float z4,
                                 int color, float nx, float ny, float nz) {
        // UV 0→1 across each quad, full-bright light.
        addVertex(m, consumer, x1,y1,z1, color, 0f,0f, class_4608.field_21444, 0xF000F0, nx,ny,nz);
        addVertex(m, consumer, x2,y2,z2, color, 0f,1f, class_4608.field_21444, 0xF000F0, nx,ny,nz);
        addVertex(m, consumer, x3,y3,z3, color, 1f,1f, class_4608.field_21444, 0xF000F0, nx,ny,nz);
        addVertex(m, consumer, x4,y4,z4, color, 1f,0f, class_4608.field_21444, 0xF000F0, nx,ny,nz);
    }

    private static void addVertex(Matrix4f m, class_4588 consumer,
                                   float x, float y, float z, int color,
                                   float u, float v, int overlay, int light,
                                   float nx, float ny, float nz) {
        // transform the block-local position by the pose matrix.
        Vector4f pos = new Vector4f(x, y, z, 1f).mul(m);
        consumer.method_23919(pos.x(), pos.y(), pos.z(), color,
                u, v, overlay, light, nx, ny, nz);
    }
}
