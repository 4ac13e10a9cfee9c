/*
 * Connects the mod to Fabric's entry points. The common initializer logs and calls ModConfig.init.
 * The client initializer registers a key binding that defaults to GLFW key O. It then adds an
 * end-of-tick hook, which refreshes OreOutlineRenderer's ore cache and opens the config screen on
 * key presses, and an end-of-main-render hook, which draws that cache every frame.
 */
package com.example.orehighlighter;

import com.example.orehighlighter.config.ModConfig;
import com.example.orehighlighter.render.OreOutlineRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OreHighlighter implements ModInitializer, ClientModInitializer {

    public static final String MOD_ID = "orehighlighter";
    public static final Logger LOGGER  = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned only in onInitializeClient and read by the tick callback, so it is null until
     * client init has run.
     */
    public static class_304 openGuiKey;

    @Override
    public void onInitialize() {
        LOGGER.info("OreHighlighter initialized!");
        ModConfig.init();
    }

    @Override
    public void onInitializeClient() {
        // qui registri la keybinding per aprire il menù config.
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.orehighlighter.open_gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                class_304.class_11900.field_62556
        ));

        // client tick: aggiorna ore scan e controlla la keybinding.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skips the ore scan while either client field is null; the key loop below still runs
            // on every tick.
            if (client.field_1687 != null && client.field_1724 != null) {
                OreOutlineRenderer.onTick(client.field_1687, client.field_1724);
            }
            // Repeats while method_1436 returns true, building a new config screen with field_1755
            // as its parent on each pass.
            while (openGuiKey.method_1436()) {
                client.method_1507(ModConfig.createConfigScreen(client.field_1755));
            }
        });

        // world render: disegna le casse degli ore (chiamato ogni frame).
        WorldRenderEvents.END_MAIN.register(context ->
                OreOutlineRenderer.render(context.matrices(),
                        class_310.method_1551().field_1773.method_19418())
        );
    }
}
