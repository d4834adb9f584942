// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import host.ExampleHost;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * A boss bar the server shows to a set of players. Each viewer sees `[bossbar <player>] <title> <progress>` when
 * it appears or its title or progress changes, and `[bossbar <player>] removed` when it goes.
 */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    @Override
    public void setName(Component name) {
        // Only the plain text is compared, so a style-only change is stored without being shown
        // again; Minecraft compares the whole component.
        boolean changed = !name.getString().equals(this.name.getString());
        super.setName(name);
        if (changed) {
            players.forEach(this::showTo);
        }
    }

    @Override
    public void setProgress(float progress) {
        boolean changed = progress != this.progress;
        super.setProgress(progress);
        if (changed) {
            players.forEach(this::showTo);
        }
    }

    public void addPlayer(ServerPlayer player) {
        if (players.add(player)) {
            showTo(player);
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) {
            removeFrom(player);
        }
    }

    public void removeAllPlayers() {
        for (ServerPlayer player : List.copyOf(players)) {
            removePlayer(player);
        }
    }

    public Collection<ServerPlayer> getPlayers() {
        return Collections.unmodifiableSet(players);
    }

    private void showTo(ServerPlayer player) {
        ExampleHost.show("[bossbar " + player.getScoreboardName() + "] " + name.getString() + " "
                + String.format(Locale.ROOT, "%.2f", progress));
    }

    private void removeFrom(ServerPlayer player) {
        ExampleHost.show("[bossbar " + player.getScoreboardName() + "] removed");
    }
}
