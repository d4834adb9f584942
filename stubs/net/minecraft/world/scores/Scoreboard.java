// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** Teams only, found by a member's scoreboard name; no team is made here. */
public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    @Nullable
    public PlayerTeam getPlayersTeam(String playerName) {
        return teamsByPlayer.get(playerName);
    }
}
