package net.minecraft;

// Stand-in for Minecraft's input utilities (class_3675): the input type of a key binding.
public class class_3675 {

    public enum class_307 { field_1668 }
}
