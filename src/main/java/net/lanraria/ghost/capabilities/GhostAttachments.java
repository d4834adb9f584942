package net.lanraria.ghost.capabilities;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Attachments of the ghost system. GHOST_DATA is serializable, so the flag is saved with the
 * player. A fresh GhostData is the default.
 */
public class GhostAttachments {

    /**
     * Only takes effect once register() is called with the mod event bus.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "lanraria");

    // copyOnDeath keeps the ghost flag on the respawned player.
    public static final Supplier<AttachmentType<GhostData>> GHOST_DATA = ATTACHMENT_TYPES.register(
            "ghost_data",
            () -> AttachmentType.serializable(() -> new GhostData())
            .copyOnDeath()
            .build()
    );

    /**
     * Until this runs with the mod event bus, GHOST_DATA cannot be resolved.
     */
    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
