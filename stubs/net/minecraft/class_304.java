package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's key binding (class_304): counts the presses of its key that the host
// routes to it once it is registered, and hands them out one at a time.
public class class_304 {

    private static final List<class_304> registered = new ArrayList<>();

    private final int keyCode;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    public static void register(class_304 binding) {
        registered.add(binding);
    }

    // The host presses a key: each registered binding for it counts one press.
    public static void press(int keyCode) {
        for (class_304 binding : registered) {
            if (binding.keyCode == keyCode) binding.presses++;
        }
    }

    // True once for each press not yet consumed.
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public enum class_11900 { field_62556 }
}
