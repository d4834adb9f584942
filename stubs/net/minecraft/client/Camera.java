// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** The view sits at the current player's eyes (first person). */
public class Camera {
    /**
     * Always the player's eyes, unlike the game, whose camera pulls back in third person.
     */
    public Vec3 getPosition() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.player == null ? Vec3.ZERO : minecraft.player.getEyePosition();
    }
}
