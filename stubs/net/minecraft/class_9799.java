package net.minecraft;

// Stand-in for Minecraft's buffer allocator (class_9799): the stand-in renderer keeps its vertices
// in lists, so no memory is held here.
public class class_9799 {

    /**
     * The size is ignored, unlike Minecraft, which reserves that much memory.
     */
    public class_9799(int size) {
    }

    public void close() {
    }
}
