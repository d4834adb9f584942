/*
 * Registers the mod's custom network payloads with NeoForge when the payload registration event
 * fires. Each registration pairs a payload type with its stream codec and a lambda that forwards
 * the payload and context unchanged to that packet's static handle method. playToClient marks
 * payloads the server sends to clients, and playToServer marks those clients send to the server.
 * Every registration goes through one registrar, so all these payloads share its namespace and
 * version string.
 */
package net.lanraria.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.lanraria.cigarette.network.SyncCigaretteConfigPacket;
import net.lanraria.ghost.network.SyncGhostPacket;
import net.lanraria.hair.network.SyncHairPacket;
import net.lanraria.hair.network.SyncHairTextureOverridesPacket;
import net.lanraria.itemtier.network.SyncItemTiersPacket;
import net.lanraria.jade.network.SyncJadePlayerNamePacket;
import net.lanraria.skins.network.SyncSkinPacket;
import net.lanraria.uno.network.CloseUnoScreenPacket;
import net.lanraria.uno.network.OpenUnoLobbyScreenPacket;
import net.lanraria.uno.network.UnoActionPacket;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;
import net.lanraria.worldborder.SyncWorldBorderBypassPacket;

/**
 * Subscribing on the mod event bus is what delivers RegisterPayloadHandlersEvent to register;
 * without it, none of these payloads would be registered, so none could be sent or received.
 */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD)
public class PacketHandler {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // The version string applies to every payload registered through this registrar, so client
        // and server builds need the same version and the same set of registrations.
        final PayloadRegistrar registrar = event.registrar("lanraria").versioned("2.4.0");

        // Screens and homes/shops
        registrar.playToClient(ScreenFadePacket.TYPE, ScreenFadePacket.STREAM_CODEC,
                (payload, ctx) -> ScreenFadePacket.handle(payload, ctx));

        // Only a client-bound registration exists, so clients cannot send this payload back to the
        // server.
        registrar.playToClient(SyncCigaretteConfigPacket.TYPE, SyncCigaretteConfigPacket.STREAM_CODEC,
                (payload, ctx) -> SyncCigaretteConfigPacket.handle(payload, ctx));

        // Screen openers go to the client, while the matching SetHome and SetShop submissions
        // below are registered in the other direction.
        registrar.playToClient(OpenSetHomeScreenPacket.TYPE, OpenSetHomeScreenPacket.STREAM_CODEC,
                (payload, ctx) -> OpenSetHomeScreenPacket.handle(payload, ctx));
                
        registrar.playToClient(OpenSetShopScreenPacket.TYPE, OpenSetShopScreenPacket.STREAM_CODEC,
                (payload, ctx) -> OpenSetShopScreenPacket.handle(payload, ctx));

        // Server-bound, so this handler runs on payloads that come from a client.
        registrar.playToServer(SetHomePacket.TYPE, SetHomePacket.STREAM_CODEC,
                (payload, ctx) -> SetHomePacket.handle(payload, ctx));
                
        registrar.playToServer(SetShopPacket.TYPE, SetShopPacket.STREAM_CODEC,
                (payload, ctx) -> SetShopPacket.handle(payload, ctx));

        registrar.playToServer(DeleteHomePacket.TYPE, DeleteHomePacket.STREAM_CODEC,
                (payload, ctx) -> DeleteHomePacket.handle(payload, ctx));
        
        // Server -> Client Lists
        registrar.playToClient(OpenHomeListScreenPacket.TYPE, OpenHomeListScreenPacket.STREAM_CODEC,
                (payload, ctx) -> OpenHomeListScreenPacket.handle(payload, ctx));
                
        // DeleteHome is server-bound like the two setters, while both list screens are opened on
        // the client.
        registrar.playToClient(OpenShopListScreenPacket.TYPE, OpenShopListScreenPacket.STREAM_CODEC,
                (payload, ctx) -> OpenShopListScreenPacket.handle(payload, ctx));
                
        // TPA notification
        registrar.playToClient(NotifyTpaPacket.TYPE, NotifyTpaPacket.STREAM_CODEC,
                (payload, ctx) -> NotifyTpaPacket.handle(payload, ctx));
        
        // Skins
        registrar.playToClient(SyncSkinPacket.TYPE, SyncSkinPacket.STREAM_CODEC,
                (payload, ctx) -> SyncSkinPacket.handle(payload, ctx));
        
        // Ping
        registrar.playToServer(PingItemPacket.TYPE, PingItemPacket.STREAM_CODEC,
                (payload, ctx) -> PingItemPacket.handle(payload, ctx));

        registrar.playToClient(CameraControlPacket.TYPE, CameraControlPacket.STREAM_CODEC,
                (payload, ctx) -> CameraControlPacket.handle(payload, ctx));
                
        // Ghost
        registrar.playToClient(SyncGhostPacket.TYPE, SyncGhostPacket.STREAM_CODEC,
                (payload, ctx) -> SyncGhostPacket.handle(payload, ctx));

        // Jade Player Name
        registrar.playToClient(SyncJadePlayerNamePacket.TYPE, SyncJadePlayerNamePacket.STREAM_CODEC,
                (payload, ctx) -> SyncJadePlayerNamePacket.handle(payload, ctx));

        registrar.playToClient(SyncLogoPacket.TYPE, SyncLogoPacket.STREAM_CODEC,
                (payload, ctx) -> SyncLogoPacket.handle(payload, ctx));

        // Request and response pairs are split by direction: the two request types go to the
        // client, and the two response types below come back to the server.
        registrar.playToClient(ClientModListRequestPacket.TYPE, ClientModListRequestPacket.STREAM_CODEC,
                (payload, ctx) -> ClientModListRequestPacket.handle(payload, ctx));

        registrar.playToClient(ClientResourcePackListRequestPacket.TYPE, ClientResourcePackListRequestPacket.STREAM_CODEC,
                (payload, ctx) -> ClientResourcePackListRequestPacket.handle(payload, ctx));

        registrar.playToServer(ClientModListResponsePacket.TYPE, ClientModListResponsePacket.STREAM_CODEC,
                (payload, ctx) -> ClientModListResponsePacket.handle(payload, ctx));

        registrar.playToServer(ClientResourcePackListResponsePacket.TYPE, ClientResourcePackListResponsePacket.STREAM_CODEC,
                (payload, ctx) -> ClientResourcePackListResponsePacket.handle(payload, ctx));

        registrar.playToClient(SyncBanItemTooltipPacket.TYPE, SyncBanItemTooltipPacket.STREAM_CODEC,
                (payload, ctx) -> SyncBanItemTooltipPacket.handle(payload, ctx));
                
        // Client-bound, so tier entries flow only from server to client.
        registrar.playToClient(SyncItemTiersPacket.TYPE, SyncItemTiersPacket.STREAM_CODEC,
                (payload, ctx) -> SyncItemTiersPacket.handle(payload, ctx));
        
        registrar.playToClient(SyncBloodmoonPacket.TYPE, SyncBloodmoonPacket.STREAM_CODEC,
                (payload, ctx) -> SyncBloodmoonPacket.handle(payload, ctx));
        
        // Client-bound only; like the others, the lambda adds no logic of its own beyond
        // delegating to handle.
        registrar.playToClient(SyncPvpCombatPacket.TYPE, SyncPvpCombatPacket.STREAM_CODEC,
                (payload, ctx) -> SyncPvpCombatPacket.handle(payload, ctx));
                
        registrar.playToClient(SyncWorldBorderBypassPacket.TYPE, SyncWorldBorderBypassPacket.STREAM_CODEC,
                (payload, ctx) -> SyncWorldBorderBypassPacket.handle(payload, ctx));

        registrar.playToClient(VampireBiteAnimPacket.TYPE, VampireBiteAnimPacket.STREAM_CODEC,
                (payload, ctx) -> VampireBiteAnimPacket.handle(payload, ctx));
                
        // Carry
        registrar.playToClient(SyncCarryPairPacket.TYPE, SyncCarryPairPacket.STREAM_CODEC,
                (payload, ctx) -> SyncCarryPairPacket.handle(payload, ctx));

        // Rendering and cancelling a particle shape are separate payload types, each with its own
        // codec and handler.
        registrar.playToClient(RenderParticleShapePacket.TYPE, RenderParticleShapePacket.STREAM_CODEC,
                (payload, ctx) -> RenderParticleShapePacket.handle(payload, ctx));

        registrar.playToClient(CancelParticleShapePacket.TYPE, CancelParticleShapePacket.STREAM_CODEC,
                (payload, ctx) -> CancelParticleShapePacket.handle(payload, ctx));

        registrar.playToClient(RainbowExplosionParticlesPacket.TYPE, RainbowExplosionParticlesPacket.STREAM_CODEC,
                (payload, ctx) -> RainbowExplosionParticlesPacket.handle(payload, ctx));

        // ==========================================
        // UNO MINI-GAME PACKETS
        // ==========================================
        registrar.playToClient(UnoMatchSnapshotPacket.TYPE, UnoMatchSnapshotPacket.STREAM_CODEC,
                (payload, ctx) -> UnoMatchSnapshotPacket.handle(payload, ctx));

        // The only server-bound UNO payload; the snapshot, close and lobby packets around it all
        // go to the client.
        registrar.playToServer(UnoActionPacket.TYPE, UnoActionPacket.STREAM_CODEC,
                (payload, ctx) -> UnoActionPacket.handle(payload, ctx));

        registrar.playToClient(CloseUnoScreenPacket.TYPE, CloseUnoScreenPacket.STREAM_CODEC,
                (payload, ctx) -> CloseUnoScreenPacket.handle(payload, ctx));

        registrar.playToClient(OpenUnoLobbyScreenPacket.TYPE, OpenUnoLobbyScreenPacket.STREAM_CODEC,
                (payload, ctx) -> OpenUnoLobbyScreenPacket.handle(payload, ctx));
        
        // Each payload type may be registered only once, so a new packet needs its own type id
        // rather than reusing one already listed here.
        registrar.playToClient(SyncHairPacket.TYPE, SyncHairPacket.STREAM_CODEC,
                (payload, ctx) -> SyncHairPacket.handle(payload, ctx));

        registrar.playToClient(SyncHairTextureOverridesPacket.TYPE, SyncHairTextureOverridesPacket.STREAM_CODEC,
                (payload, ctx) -> SyncHairTextureOverridesPacket.handle(payload, ctx));
    }
}
