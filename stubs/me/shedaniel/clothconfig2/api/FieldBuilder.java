package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's field builders: an entry's name, start value, default and save consumer.
public class FieldBuilder<T> {

    private final class_2561 name;
    private final T value;
    private final UnaryOperator<T> bounds;
    private T defaultValue;
    private Consumer<T> saveConsumer = v -> { };

    FieldBuilder(class_2561 name, T value, UnaryOperator<T> bounds) {
        this.name = name;
        this.value = value;
        this.bounds = bounds;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return new ConfigEntry<>(name, value, defaultValue, bounds, saveConsumer);
    }
}
