// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /** The camera's rotation, for things drawn facing it; the camera here looks straight ahead. */
    public Quaternionf cameraOrientation() {
        return new Quaternionf();
    }
}
