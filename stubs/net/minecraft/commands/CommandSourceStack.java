// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: the server, the entity typing it, its permission level and position. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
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

    public Vec3 getPosition() {
        return entity == null ? Vec3.ZERO : entity.position();
    }

    /** With broadcastToAdmins the other operators online read the message too, in brackets. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        tell(text);
        if (broadcastToAdmins) {
            String name = entity instanceof ServerPlayer player ? player.getScoreboardName() : "Server";
            for (ServerPlayer admin : server.getPlayerList().getPlayers()) {
                if (admin != entity && server.getPlayerList().isOp(admin.getScoreboardName())) {
                    admin.sendSystemMessage(Component.literal("[" + name + ": " + text.getString() + "]"));
                }
            }
        }
    }

    public void sendFailure(Component message) {
        tell(message);
    }

    private void tell(Component message) {
        if (entity instanceof ServerPlayer player) {
            player.sendSystemMessage(message);
        }
    }
}
