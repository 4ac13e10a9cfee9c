package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's ConfigEntryBuilder: starts a toggle, an int slider or a colour field.
public class ConfigEntryBuilder {

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value, v -> v);
    }

    // A slider keeps its value within min..max.
    public FieldBuilder<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return new FieldBuilder<>(name, value, v -> Math.max(min, Math.min(max, v)));
    }

    // A colour field holds a 0xRRGGBB value.
    public FieldBuilder<Integer> startColorField(class_2561 name, int value) {
        return new FieldBuilder<>(name, value, v -> v & 0xFFFFFF);
    }
}
