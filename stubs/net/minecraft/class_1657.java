package net.minecraft;

// Stand-in for Minecraft's player (class_1657): the block position it stands at.
public class class_1657 {

    private final class_2338 blockPos;

    public class_1657(class_2338 blockPos) {
        this.blockPos = blockPos;
    }

    public class_2338 method_24515() {
        return blockPos;
    }
}
