// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

/** The sound a note block makes on top of the block; note blocks do not play here. */
public enum NoteBlockInstrument {
    BASS
}
