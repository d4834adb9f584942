// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;

/** A scoreboard team: its name and the scoreboard names (player names, entity UUIDs) in it. */
public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new HashSet<>();

    public PlayerTeam(Scoreboard scoreboard, String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public Set<String> getPlayers() {
        return players;
    }
}
