// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import host.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    /**
     * NeoForge sends to the players that the server's entity tracker lists, whose range depends on
     * the entity type and the view distance rather than on a fixed radius.
     */
    private static final double TRACKING_RANGE = 160.0;

    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(player, payload);
        for (CustomPacketPayload other : payloads) {
            send(player, other);
        }
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : List.copyOf(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers())) {
            sendToPlayer(player, payload, payloads);
        }
    }

    /** The players whose game shows the entity: the others in its level within 160 blocks. */
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : List.copyOf(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers())) {
            if (player != entity && player.level() == entity.level() && isTracking(player, entity)) {
                sendToPlayer(player, payload, payloads);
            }
        }
    }

    public static boolean isTracking(ServerPlayer player, Entity entity) {
        double dx = player.getX() - entity.getX();
        double dz = player.getZ() - entity.getZ();
        return dx * dx + dz * dz <= TRACKING_RANGE * TRACKING_RANGE;
    }

    /** The current player's game sends the payload to the server. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player player = Minecraft.getInstance().player;
        for (CustomPacketPayload each : concat(payload, payloads)) {
            ExampleHost.show("[packet <- " + player.getScoreboardName() + "] " + each);
            if (!PayloadRegistrar.deliver(each, player, false)) {
                ExampleHost.show("[packet <- " + player.getScoreboardName() + "] (no server handler registered for " + each.type().id() + ")");
            }
        }
    }

    private static List<CustomPacketPayload> concat(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        List<CustomPacketPayload> all = new ArrayList<>();
        all.add(payload);
        all.addAll(List.of(payloads));
        return all;
    }

    /**
     * This game runs one client, the current player's: a payload for another player is shown but
     * reaches no client handler.
     */
    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        ExampleHost.show("[packet -> " + player.getScoreboardName() + "] " + payload);
        // The client handler runs at once on the calling thread, while NeoForge sends the payload
        // over the player's connection.
        if (player == Minecraft.getInstance().player && !PayloadRegistrar.deliver(payload, player, true)) {
            ExampleHost.show("[packet -> " + player.getScoreboardName() + "] (no client handler registered for " + payload.type().id() + ")");
        }
    }
}
