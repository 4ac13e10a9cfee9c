package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_4587;

// Stand-in for Fabric API's world render context: the frame's matrix stack.
public record WorldRenderContext(class_4587 matrices) {
}
