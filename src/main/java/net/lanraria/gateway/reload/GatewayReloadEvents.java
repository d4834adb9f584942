package net.lanraria.gateway.reload;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/** Hands the reload's registry access to the portal definition repository and registers it. */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.GAME)
public final class GatewayReloadEvents {
    private GatewayReloadEvents() {}

    @SubscribeEvent
    public static void addReloadListener(AddReloadListenerEvent event) {
        // Registries must be set before the listener's apply runs, since completion drops are
        // built against them.
        PortalDefinitionRepository.INSTANCE.setRegistries(event.getRegistryAccess());
        event.addListener(PortalDefinitionRepository.INSTANCE);
    }
}
