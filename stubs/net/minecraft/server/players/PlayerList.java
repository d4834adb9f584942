// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<String> operators = new HashSet<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** The online player with that id, or null. */
    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public void op(String name) {
        operators.add(name);
    }

    public boolean isOp(String name) {
        return operators.contains(name);
    }
}
