// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Posted by {@code Minecraft.tick()} after each client tick. */
public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
