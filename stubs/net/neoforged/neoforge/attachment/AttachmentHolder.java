// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.Nullable;

/** Keeps attachments in memory and writes the serializable ones under their registry ids. */
public abstract class AttachmentHolder implements IAttachmentHolder {
    public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";

    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, ignored -> type.defaultValueSupplier.apply(this));
    }

    /** The serializable attachments as a compound keyed by type id, or null when there are none. */
    @Nullable
    protected CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<AttachmentType<?>, Object> entry : attachments.entrySet()) {
            Tag written = write(entry.getKey(), entry.getValue(), provider);
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(entry.getKey());
            if (written != null && id != null) {
                tag.put(id.toString(), written);
            }
        }
        return tag.isEmpty() ? null : tag;
    }

    protected void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            // Unlike NeoForge, which logs an error for each unknown or non-serializable key, this
            // stub skips such keys silently.
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null && type.serializer != null) {
                read(type, tag.get(key), provider);
            }
        }
    }

    /** Copies the attachments marked copyOnDeath (or every serializable one) from an old holder, through NBT. */
    protected void copyAttachmentsFrom(AttachmentHolder from, HolderLookup.Provider provider, boolean onlyCopyOnDeath) {
        for (Map.Entry<AttachmentType<?>, Object> entry : from.attachments.entrySet()) {
            AttachmentType<?> type = entry.getKey();
            if (type.serializer == null || onlyCopyOnDeath && !type.copyOnDeath) {
                continue;
            }
            Tag written = write(type, entry.getValue(), provider);
            if (written != null) {
                read(type, written, provider);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Tag write(AttachmentType<T> type, Object value, HolderLookup.Provider provider) {
        return type.serializer == null ? null : type.serializer.write((T) value, provider);
    }

    @SuppressWarnings("unchecked")
    private <S extends Tag, T> void read(AttachmentType<T> type, Tag tag, HolderLookup.Provider provider) {
        IAttachmentSerializer<S, T> serializer = (IAttachmentSerializer<S, T>) type.serializer;
        attachments.put(type, serializer.read(this, (S) tag, provider));
    }
}
