// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.network;

import java.util.List;

import host.ExampleHost;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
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

    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        ExampleHost.show("[packet -> " + player.getScoreboardName() + "] " + payload);
        if (!PayloadRegistrar.deliver(payload, player, true)) {
            ExampleHost.show("[packet -> " + player.getScoreboardName() + "] (no client handler registered for " + payload.type().id() + ")");
        }
    }
}
