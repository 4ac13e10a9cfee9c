package net.minecraft;

// Stand-in for Minecraft's render layer factory (class_12249).
public class class_12249 {

    // A translucent layer for the texture.
    public static class_1921 method_76000(class_2960 texture) {
        return new class_1921("translucent", texture);
    }
}
