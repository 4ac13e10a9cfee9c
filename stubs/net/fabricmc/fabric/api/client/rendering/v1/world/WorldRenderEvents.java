package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

// Stand-in for Fabric API's world render events: END_MAIN, fired once a frame after the main pass.
public class WorldRenderEvents {

    public static final Event<EndMain> END_MAIN = new Event<>(listeners -> context -> {
        for (EndMain listener : listeners) listener.endMain(context);
    });

    public interface EndMain {
        void endMain(WorldRenderContext context);
    }
}
