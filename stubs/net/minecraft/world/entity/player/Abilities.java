// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    /** Creative mode: blocks break at once and items are not used up. */
    public boolean instabuild;
    public boolean mayBuild = true;
}
