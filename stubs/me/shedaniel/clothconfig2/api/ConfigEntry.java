package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

// Stand-in for a Cloth Config entry on the screen: its current value, which the user can change or
// reset to its default, and which saving hands to its save consumer.
public class ConfigEntry<T> {

    private final class_2561 name;
    private final T defaultValue;
    private final UnaryOperator<T> bounds;
    private final Consumer<T> saveConsumer;
    private T value;

    ConfigEntry(class_2561 name, T value, T defaultValue, UnaryOperator<T> bounds, Consumer<T> saveConsumer) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.bounds = bounds;
        this.saveConsumer = saveConsumer;
        setValue(value);
    }

    public class_2561 getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = bounds.apply(value);
    }

    public void resetToDefault() {
        setValue(defaultValue);
    }

    void save() {
        saveConsumer.accept(value);
    }
}
