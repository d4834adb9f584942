/*
 * Registers the Uno client handlers once during client setup, so incoming snapshot, close and
 * open-lobby messages reach the client-side state class.
 */
package net.lanraria.uno.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.lanraria.uno.network.UnoClientDispatch;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class UnoClientBootstrap {
    private UnoClientBootstrap() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Order matters: snapshot updates, match close and lobby opening are passed in that order.
        UnoClientDispatch.install(UnoClientState::apply, UnoClientState::close, UnoClientState::openLobby);
    }
}
