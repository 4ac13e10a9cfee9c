package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

// Stand-in for the screen Cloth Config builds: its categories and entries, saved or cancelled by the
// user; either way the parent screen is shown again.
public class ConfigScreen extends class_437 {

    private final class_437 parent;
    private final List<ConfigCategory> categories;

    ConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories) {
        super(title);
        this.parent = parent;
        this.categories = categories;
    }

    public class_437 getParent() {
        return parent;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    // The entry of that name, in any category.
    @SuppressWarnings("unchecked")
    public <T> ConfigEntry<T> entry(String name) {
        return (ConfigEntry<T>) categories.stream().flatMap(c -> c.getEntries().stream())
                .filter(e -> e.getName().string().equals(name)).findFirst().orElseThrow();
    }

    public void save() {
        categories.forEach(c -> c.getEntries().forEach(ConfigEntry::save));
        cancel();
    }

    public void cancel() {
        class_310.method_1551().method_1507(parent);
    }
}
