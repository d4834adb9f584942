package net.lanraria.hair.server;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.capabilities.HairData;
import net.lanraria.hair.network.SyncHairPacket;
import net.lanraria.hair.network.SyncHairTextureOverridesPacket;

/**
 * Subscribes to game events for the lanraria mod id to keep hair state in sync between players.
 */
@EventBusSubscriber(modid = "lanraria")
public class HairServerEventHook {

    // Sincroniza o cabelo e as URLs quando o jogador entra
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Sends the new player's hair to everyone and their texture overrides only to them, then
        // sends each other player's hair to the newcomer.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncPlayerHairToAll(serverPlayer);
            syncPlayerTextureOverrides(serverPlayer);

            for (ServerPlayer otherPlayer : serverPlayer.server.getPlayerList().getPlayers()) {
                // Skips the newcomer, already covered by the broadcast above.
                if (otherPlayer != serverPlayer) {
                    syncPlayerHairToTarget(otherPlayer, serverPlayer);
                }
            }
        }
    }

    // Sincroniza o cabelo quando o jogador respawna
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Respawn resends everything, since a fresh player entity on clients would otherwise
            // lack hair data.
            syncPlayerHairToAll(serverPlayer);
            syncPlayerTextureOverrides(serverPlayer);
        }
    }

    // Sincroniza o cabelo quando um jogador começa a ser visto por outro
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only player-to-player tracking matters; the target's hair goes to the watcher.
        if (event.getEntity() instanceof ServerPlayer watcher && event.getTarget() instanceof ServerPlayer target) {
            syncPlayerHairToTarget(target, watcher);
        }
    }

    // Envia o cabelo e a URL ativa do jogador para TODOS no servidor
    public static void syncPlayerHairToAll(ServerPlayer player) {
        HairData data = player.getData(HairAttachments.HAIR_DATA);

        // Envia o nome do cabelo, a cor e a URL na mesma requisição
        SyncHairPacket packet = new SyncHairPacket(
                player.getUUID(),
                data.getHairId(),
                data.getCustomColor(),
                data.getActiveTextureUrl()
        );
        // Sent even when there is no hair, so clients can clear a previous style.
        PacketDistributor.sendToAllPlayers(packet);
    }

    // Envia o cabelo do 'source' para o 'target'
    public static void syncPlayerHairToTarget(ServerPlayer source, ServerPlayer target) {
        HairData data = source.getData(HairAttachments.HAIR_DATA);

        // Skips players without hair, so a watcher never gets an explicit clear from here.
        if (data.hasHair()) {
            SyncHairPacket packet = new SyncHairPacket(
                    source.getUUID(),
                    data.getHairId(),
                    data.getCustomColor(),
                    data.getActiveTextureUrl()
            );
            PacketDistributor.sendToPlayer(target, packet);
        }
    }

    /**
     * Overrides go only to their owner, not to other players.
     */
    public static void syncPlayerTextureOverrides(ServerPlayer player) {
        HairData data = player.getData(HairAttachments.HAIR_DATA);
        PacketDistributor.sendToPlayer(
                player,
                new SyncHairTextureOverridesPacket(player.getUUID(), data.getTextureOverrides())
        );
    }
}
