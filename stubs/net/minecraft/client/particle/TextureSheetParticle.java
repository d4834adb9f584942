// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A particle drawn as one sprite from the particle atlas; sprites matter only for drawing. */
public abstract class TextureSheetParticle extends Particle {
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /** Picks the frame of the sprite set that matches the particle's age. */
    public void setSpriteFromAge(SpriteSet sprites) {
    }
}
