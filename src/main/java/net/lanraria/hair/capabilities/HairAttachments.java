package net.lanraria.hair.capabilities;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class HairAttachments {

    /**
     * Attachment types are registered under the lanraria namespace and only take effect once
     * register() is called with the mod event bus.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = 
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "lanraria");

    // Registro com .copyOnDeath()
    public static final Supplier<AttachmentType<HairData>> HAIR_DATA = ATTACHMENT_TYPES.register(
            "hair_data",
            () -> AttachmentType.serializable(() -> new HairData())
            .copyOnDeath() 
            .build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
