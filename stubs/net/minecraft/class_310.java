package net.minecraft;

// Stand-in for Minecraft's game client (class_310): the one instance, holding the world, player,
// screen and game renderer that the mod reads. The host sets the world and player.
public class class_310 {

    private static final class_310 instance = new class_310();

    public class_1937 field_1687;
    public class_1657 field_1724;
    public class_437  field_1755;
    public final class_757 field_1773 = new class_757();

    public static class_310 method_1551() {
        return instance;
    }

    // Sets the current screen.
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }
}
