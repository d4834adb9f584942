/*
 * Registers the skin_data attachment type in the lanraria namespace. Calling register with the mod
 * event bus is required before the type exists in the registry.
 */
package net.lanraria.skins.capabilities;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * 皮肤数据附加注册类，注册皮肤数据到实体数据系统。
 *
 */
public class SkinAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "lanraria");

    /**
     * The attachment is saved through SkinData's own NBT methods, starts as a new SkinData on each
     * holder, and is copied to the player's new entity after death.
     */
    public static final Supplier<AttachmentType<SkinData>> SKIN_DATA = ATTACHMENT_TYPES.register(
            "skin_data", () -> AttachmentType.serializable(() -> new SkinData()).copyOnDeath().build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
