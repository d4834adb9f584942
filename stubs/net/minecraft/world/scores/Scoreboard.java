// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.scores;

import org.jetbrains.annotations.Nullable;

/** Teams only, found by a member's scoreboard name; no team is made here, so nobody has one. */
public class Scoreboard {
    @Nullable
    public PlayerTeam getPlayersTeam(String playerName) {
        // Always null, unlike Minecraft, which finds the player's team.
        return null;
    }
}
