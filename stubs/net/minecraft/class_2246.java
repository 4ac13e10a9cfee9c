package net.minecraft;

// Stand-in for Minecraft's block constants (class_2246): air and the ores the mod highlights.
public class class_2246 {

    /**
     * Blocks here print as a bare name such as diamond_ore, unlike Minecraft's blocks, which print
     * their namespaced id.
     */
    public static final class_2248 field_10124 = new class_2248("air");

    public static final class_2248 field_10418 = new class_2248("coal_ore");
    public static final class_2248 field_29219 = new class_2248("deepslate_coal_ore");
    public static final class_2248 field_10212 = new class_2248("iron_ore");
    public static final class_2248 field_29027 = new class_2248("deepslate_iron_ore");
    public static final class_2248 field_27120 = new class_2248("copper_ore");
    public static final class_2248 field_29221 = new class_2248("deepslate_copper_ore");
    public static final class_2248 field_10571 = new class_2248("gold_ore");
    public static final class_2248 field_29026 = new class_2248("deepslate_gold_ore");
    public static final class_2248 field_10080 = new class_2248("redstone_ore");
    public static final class_2248 field_29030 = new class_2248("deepslate_redstone_ore");
    public static final class_2248 field_10090 = new class_2248("lapis_ore");
    public static final class_2248 field_29028 = new class_2248("deepslate_lapis_ore");
    public static final class_2248 field_10442 = new class_2248("diamond_ore");
    public static final class_2248 field_29029 = new class_2248("deepslate_diamond_ore");
    public static final class_2248 field_10013 = new class_2248("emerald_ore");
    public static final class_2248 field_29220 = new class_2248("deepslate_emerald_ore");
    public static final class_2248 field_23077 = new class_2248("nether_gold_ore");
    public static final class_2248 field_10213 = new class_2248("nether_quartz_ore");
    public static final class_2248 field_22109 = new class_2248("ancient_debris");
}
