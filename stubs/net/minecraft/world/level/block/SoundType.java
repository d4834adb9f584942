// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block;

/** The sounds of a block; sounds are not played here. */
public class SoundType {
    public static final SoundType WOOD = new SoundType();
    public static final SoundType GRASS = new SoundType();
    public static final SoundType METAL = new SoundType();
    public static final SoundType WOOL = new SoundType();

    private SoundType() {
    }
}
