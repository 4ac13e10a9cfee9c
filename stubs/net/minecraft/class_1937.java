package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft's world (class_1937): holds the blocks the host places, air elsewhere, and
// knows which chunks are loaded (all of them until the host unloads one).
public class class_1937 {

    private static final class_2680 AIR = new class_2680(class_2246.field_10124);

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Set<List<Integer>> unloaded = new HashSet<>();

    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, new class_2680(block));
    }

    public void unloadChunk(int chunkX, int chunkZ) {
        unloaded.add(List.of(chunkX, chunkZ));
    }

    // Is the chunk loaded?
    public boolean method_8393(int chunkX, int chunkZ) {
        return !unloaded.contains(List.of(chunkX, chunkZ));
    }

    // The block state at pos.
    public class_2680 method_8320(class_2338 pos) {
        // Blocks in unloaded chunks still come back here; Minecraft gives air.
        return blocks.getOrDefault(pos, AIR);
    }
}
