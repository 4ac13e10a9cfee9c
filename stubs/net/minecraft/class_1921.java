package net.minecraft;

// Stand-in for Minecraft's render layer (class_1921): its kind and texture, which drawn vertices keep.
public record class_1921(String name, class_2960 texture) {
}
