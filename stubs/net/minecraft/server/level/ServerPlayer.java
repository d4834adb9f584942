// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.level;

import host.ExampleHost;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    /** Operators run commands at level 4, the other players at 0. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, server.getPlayerList().isOp(getScoreboardName()) ? 4 : 0);
    }

    public void sendSystemMessage(Component message) {
        for (String line : message.getString().split("\n")) {
            ExampleHost.show("[to " + getScoreboardName() + "] " + line);
        }
    }
}
