// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The client's copy of a world. One world serves both sides here ({@code Minecraft.level} is the
 * server's level), so none is ever made; the type exists for the signatures that name it.
 */
public abstract class ClientLevel extends Level {
    protected ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }
}
