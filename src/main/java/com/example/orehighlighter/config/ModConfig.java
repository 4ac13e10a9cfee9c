/*
 * Holds every user setting as a mutable static field and builds a Cloth Config screen that edits
 * them. OreOutlineRenderer reads these fields directly on each scan and each frame, so a saved
 * change takes effect without any reload step. createConfigScreen seeds each entry from the
 * current field value and gives it a save consumer that writes the edited value back into the same
 * field. Each default is written twice, once in the field initializer and once in setDefaultValue,
 * and the two must stay equal.
 */
package com.example.orehighlighter.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModConfig {

    // -------------------------------------------------------------------
    // GENERAL 
    // -------------------------------------------------------------------
    public static boolean enabled        = true;
    /**
     * When true, getColor ignores every per-ore color below and returns one hue for all ores,
     * sweeping the full HSB wheel every 4000 ms; at 1000 ms into a cycle the hue is 0.25.
     */
    public static boolean rainbowMode    = false;  // attiva colori sincronizzati in arcobaleno - opzionale
    /**
     * Scan radius in blocks, compared as a squared distance: 16 gives radiusSq 256 and 33 offsets
     * per axis, so up to 33×33×33 candidate positions before the sphere test. At the slider
     * maximum of 128 each axis has 257 offsets, and the scan stops once 10000 ores are cached.
     */
    public static int     renderDistance = 16;

    // -------------------------------------------------------------------
    // STYLE 
    // -------------------------------------------------------------------
    public static boolean outlineEnabled = true;
    /**
     * Render multiplies this by 0.01 to get the edge thickness in block units, so 2 draws edges
     * 0.02 of a block thick and 10 draws edges 0.1 thick.
     */
    public static int     outlineWidth   = 2;      // 1–10 spessore
    /**
     * Independent of outlineEnabled; with both false nothing is drawn, though the scan keeps
     * running.
     */
    public static boolean fillEnabled    = false;
    /**
     * Shifted into the top byte of the fill color, so 80 becomes alpha 0x50 over the ore's RGB;
     * the slider's 0–255 range keeps the value within that one byte.
     */
    public static int     fillAlpha      = 80;     // 0–255

    // -------------------------------------------------------------------
    // ORES - Enable + custom RGB color for each block (stored as 0xRRGGBB)
    // -------------------------------------------------------------------
    public static boolean coalEnabled    = true;
    /**
     * Colors are read as 0xRRGGBB; render masks them with 0x00FFFFFF and adds its own alpha, so
     * 0x555555 becomes 0xC8555555 for the outline and any high bits stored here are dropped.
     */
    public static int     coalColor      = 0x555555; // grigio

    /**
     * shouldHighlight checks each Enabled flag during the scan and again per block at render time.
     * Turning a flag off therefore hides those blocks on the next frame, while turning one on
     * waits for the next scan, at most 21 ticks later.
     */
    public static boolean ironEnabled    = true;
    public static int     ironColor      = 0xD8AF93; // chiaro

    public static boolean copperEnabled  = true;
    public static int     copperColor    = 0xE77C56; 

    public static boolean goldEnabled    = true;
    public static int     goldColor      = 0xFCEE4B; // giallo

    public static boolean redstoneEnabled = true;
    public static int      redstoneColor  = 0xFF0000;

    public static boolean lapisEnabled   = true;
    public static int     lapisColor     = 0x1E4BFF;

    public static boolean diamondEnabled = true;
    public static int     diamondColor   = 0x00FFFF; 

    public static boolean emeraldEnabled = true;
    public static int     emeraldColor   = 0x00FF00; // verde

    /**
     * Nether gold, quartz and ancient debris each match a single block in shouldHighlight and
     * getColor, while each of the eight ores above matches two.
     */
    public static boolean netherGoldEnabled = true;
    /**
     * A separate field from goldColor despite the same default, so changing one leaves the other
     * as it is.
     */
    public static int     netherGoldColor   = 0xFCEE4B; // same yellow as gold

    public static boolean quartzEnabled  = true;
    public static int     quartzColor    = 0xFFFFFF; // bianco

    public static boolean ancientDebrisEnabled = true;
    public static int     ancientDebrisColor = 0x593D29; 

    public static void init() {
        
    }

    /**
     * Builds a new screen on every call, which happens once per key press from the tick handler;
     * nothing carries over between calls, so the entries always open with the current field
     * values.
     */
    public static class_437 createConfigScreen(class_437 parent) {
        // The parent is the screen shown again when this config screen closes.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_30163("OreHighlighter Config"));

        // One entry builder creates the entries for all three categories.
        ConfigEntryBuilder e = builder.entryBuilder();

        // -------------------------------------------------------------------
        // GENERAL
        // -------------------------------------------------------------------
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("General"));

        // Save consumers run only when the user saves the screen; closing without saving leaves
        // every field unchanged.
        general.addEntry(e.startBooleanToggle(class_2561.method_30163("Enable Mod"), enabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> enabled = v)
                .build());

        general.addEntry(e.startBooleanToggle(class_2561.method_30163("Rainbow Mode"), rainbowMode)
                .setDefaultValue(false)
                .setSaveConsumer(v -> rainbowMode = v)
                .build());

        // The lower bound of 10 means a radius set here never yields fewer than 21 scan offsets
        // per axis (2×10+1).
        general.addEntry(e.startIntSlider(class_2561.method_30163("Render Distance (blocks)"), renderDistance, 10, 128)
                .setDefaultValue(16)
                .setSaveConsumer(v -> renderDistance = v)
                .build());

        // -------------------------------------------------------------------
        // STYLE
        // -------------------------------------------------------------------
        ConfigCategory style = builder.getOrCreateCategory(class_2561.method_30163("Style"));

        style.addEntry(e.startBooleanToggle(class_2561.method_30163("Show Outline"), outlineEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> outlineEnabled = v)
                .build());

        // The range 1–10 pairs with the 0.01 scale in render, keeping edges between 0.01 and 0.1
        // of a block thick.
        style.addEntry(e.startIntSlider(class_2561.method_30163("Outline Width (1–10)"), outlineWidth, 1, 10)
                .setDefaultValue(2)
                .setSaveConsumer(v -> outlineWidth = v)
                .build());

        style.addEntry(e.startBooleanToggle(class_2561.method_30163("Show Fill"), fillEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> fillEnabled = v)
                .build());

        // At 0 the fill quads are still emitted but invisible; at 255 the fill is fully opaque.
        style.addEntry(e.startIntSlider(class_2561.method_30163("Fill Opacity (0–255)"), fillAlpha, 0, 255)
                .setDefaultValue(80)
                .setSaveConsumer(v -> fillAlpha = v)
                .build());

        // -------------------------------------------------------------------
        // ORES
        // each block has a boolean toggle and a color field (0xRRGGBB int)
        // -------------------------------------------------------------------
        ConfigCategory ores = builder.getOrCreateCategory(class_2561.method_30163("Ores"));

        // Each ore adds a toggle followed by a color field, in the same order as the field
        // declarations, and each setDefaultValue repeats that field's initializer.
        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Coal"), coalEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> coalEnabled = v).build());
        // startColorField works on the RGB int directly, so the saved value goes into coalColor
        // with no conversion.
        ores.addEntry(e.startColorField(class_2561.method_30163("Coal Color"), coalColor)
                .setDefaultValue(0x555555).setSaveConsumer(v -> coalColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Iron"), ironEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> ironEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Iron Color"), ironColor)
                .setDefaultValue(0xD8AF93).setSaveConsumer(v -> ironColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Copper"), copperEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> copperEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Copper Color"), copperColor)
                .setDefaultValue(0xE77C56).setSaveConsumer(v -> copperColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Gold"), goldEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> goldEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Gold Color"), goldColor)
                .setDefaultValue(0xFCEE4B).setSaveConsumer(v -> goldColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Redstone"), redstoneEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> redstoneEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Redstone Color"), redstoneColor)
                .setDefaultValue(0xFF0000).setSaveConsumer(v -> redstoneColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Lapis"), lapisEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> lapisEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Lapis Color"), lapisColor)
                .setDefaultValue(0x1E4BFF).setSaveConsumer(v -> lapisColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Diamond"), diamondEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> diamondEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Diamond Color"), diamondColor)
                .setDefaultValue(0x00FFFF).setSaveConsumer(v -> diamondColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Emerald"), emeraldEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> emeraldEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Emerald Color"), emeraldColor)
                .setDefaultValue(0x00FF00).setSaveConsumer(v -> emeraldColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Nether Gold"), netherGoldEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> netherGoldEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Nether Gold Color"), netherGoldColor)
                .setDefaultValue(0xFCEE4B).setSaveConsumer(v -> netherGoldColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Nether Quartz"), quartzEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> quartzEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Nether Quartz Color"), quartzColor)
                .setDefaultValue(0xFFFFFF).setSaveConsumer(v -> quartzColor = v).build());

        ores.addEntry(e.startBooleanToggle(class_2561.method_30163("Ancient Debris"), ancientDebrisEnabled)
                .setDefaultValue(true).setSaveConsumer(v -> ancientDebrisEnabled = v).build());
        ores.addEntry(e.startColorField(class_2561.method_30163("Ancient Debris Color"), ancientDebrisColor)
                .setDefaultValue(0x593D29).setSaveConsumer(v -> ancientDebrisColor = v).build());

        // build() only returns the screen; the fields change once the user saves.
        return builder.build();
    }
}
