// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** Teams only; a member is known by its scoreboard name. */
public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByName = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    public PlayerTeam addPlayerTeam(String teamName) {
        if (teamsByName.containsKey(teamName)) {
            throw new IllegalArgumentException("A team with the name '" + teamName + "' already exists!");
        }
        PlayerTeam team = new PlayerTeam(this, teamName);
        teamsByName.put(teamName, team);
        return team;
    }

    public boolean addPlayerToTeam(String playerName, PlayerTeam team) {
        PlayerTeam old = teamsByPlayer.put(playerName, team);
        if (old != null) {
            old.getPlayers().remove(playerName);
        }
        team.getPlayers().add(playerName);
        return true;
    }

    @Nullable
    public PlayerTeam getPlayersTeam(String playerName) {
        return teamsByPlayer.get(playerName);
    }
}
