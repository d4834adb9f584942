/*
 * Client-only listeners that keep ClientSkinManager in step. Before each player is rendered, that
 * player's attached skin data is passed to the manager; on logout the player records and
 * registered textures are dropped.
 */
package net.lanraria.skins.client;

import net.minecraft.client.player.AbstractClientPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

@EventBusSubscriber(modid = "lanraria", value = {Dist.CLIENT})
public class ClientEventHook {

    // 渲染玩家时检查皮肤状态
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        // This runs for every rendered player on every frame, so setSkin skips the record update
        // when nothing has changed.
        if (event.getEntity() instanceof AbstractClientPlayer clientPlayer) {
            ClientSkinManager.checkSkin(clientPlayer);
        }
    }

    // 玩家退出服务器时清理缓存
    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientSkinManager.clearCache();
    }
}
