// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** The one world's server: its levels, players, commands, data packs and tick count. */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PackRepository packRepository;
    private final Runnable dataReload;
    private final Scoreboard scoreboard = new Scoreboard();
    private int tickCount;

    /** {@code dataReload} rereads the data packs, as {@link #reloadResources} asks. */
    public MinecraftServer(Collection<String> dataPacks, Runnable dataReload) {
        this.packRepository = new PackRepository(dataPacks);
        this.dataReload = dataReload;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public Commands getCommands() {
        return commands;
    }

    public int getTickCount() {
        return tickCount;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILTIN;
    }

    /** The server's own source: permission 4, no entity. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    /** Runs the task on the server thread; this game has only that thread, so at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public PackRepository getPackRepository() {
        return packRepository;
    }

    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        // selectedIds is ignored and the reload finishes before returning, so the future is
        // already complete; Minecraft's reload runs asynchronously on the chosen packs.
        dataReload.run();
        return CompletableFuture.completedFuture(null);
    }

    /** One game tick: the tick events around the levels' own tick. */
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        tickCount++;
    }
}
