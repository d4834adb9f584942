// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.scores;

/** A scoreboard team; no team is made here. */
public class PlayerTeam extends Team {
}
