package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's vertex consumer provider (class_4597) and its immediate form. Nothing is
// drawn on a screen: each flush moves the buffered vertices into drawn, where the host reads them.
public interface class_4597 {

    class_4588 method_73477(class_1921 layer);

    /**
     * The allocator is ignored, unlike Minecraft, which buffers vertices in it.
     */
    static class_4598 method_22991(class_9799 allocator) {
        return new class_4598();
    }

    record Vertex(float x, float y, float z, int color, class_1921 layer) {
    }

    class class_4598 implements class_4597 {

        // Every vertex drawn since the host last cleared it.
        public static final List<Vertex> drawn = new ArrayList<>();

        private final List<Vertex> buffered = new ArrayList<>();

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return (x, y, z, color, u, v, overlay, light, nx, ny, nz) ->
                    buffered.add(new Vertex(x, y, z, color, layer));
        }

        // Draws what is buffered.
        public void method_22993() {
            drawn.addAll(buffered);
            buffered.clear();
        }
    }
}
