/*
 * Keeps match state in step with the server lifecycle through static handlers on the event bus for
 * the "lanraria" mod id. A logout removes the player from their match, and server shutdown
 * discards that server's match manager.
 */
package net.lanraria.uno.game;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

@EventBusSubscriber(modid = "lanraria")
public final class UnoEvents {
    private UnoEvents() {
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The manager may be absent, so the null check skips servers where no match state
            // exists; disconnect runs only for a player the manager holds.
            UnoMatchManager manager = UnoMatchManager.getIfPresent(player.server);
            if (manager != null && manager.containsPlayer(player.getUUID())) {
                manager.disconnect(player);
            }
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        UnoMatchManager.remove(event.getServer());
    }
}
