package net.minecraft;

// Stand-in for Minecraft's vertex consumer (class_4588): takes one vertex at a time.
public interface class_4588 {

    void method_23919(float x, float y, float z, int color, float u, float v,
                      int overlay, int light, float nx, float ny, float nz);
}
