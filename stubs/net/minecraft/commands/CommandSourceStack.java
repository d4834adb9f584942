// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: the server, the entity typing it (none for the server), its permission level and position. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this(server, entity, permissionLevel, false);
    }

    private CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel, boolean silent) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.silent = silent;
    }

    /** The same source, but nothing it sends is shown. */
    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(server, entity, permissionLevel, true);
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Entity getEntity() {
        return entity;
    }

    /** The player running the command, or null. */
    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here", null, -1);
    }

    /** The entity's name, or "Server". */
    public String getTextName() {
        return entity == null ? "Server" : entity.getName().getString();
    }

    public Vec3 getPosition() {
        return entity == null ? Vec3.ZERO : entity.position();
    }

    /** With broadcastToAdmins the other operators online read the message too, in brackets. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // Game rules are not read here; Minecraft honours sendCommandFeedback for players.
        if (silent) {
            return;
        }
        Component text = message.get();
        tell(text);
        if (broadcastToAdmins) {
            for (ServerPlayer admin : server.getPlayerList().getPlayers()) {
                if (admin != entity && server.getPlayerList().isOp(admin.getScoreboardName())) {
                    admin.sendSystemMessage(Component.literal("[" + getTextName() + ": " + text.getString() + "]"));
                }
            }
        }
    }

    /**
     * Sent as given; Minecraft colours failures red.
     */
    public void sendFailure(Component message) {
        if (!silent) {
            tell(message);
        }
    }

    private void tell(Component message) {
        // Only players hear it; Minecraft logs a server source's messages.
        if (entity instanceof ServerPlayer player) {
            player.sendSystemMessage(message);
        }
    }
}
