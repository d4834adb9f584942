// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public interface IAttachmentHolder {
    boolean hasData(AttachmentType<?> type);

    /** The attached value, created from the type's default factory when there is none yet. */
    <T> T getData(AttachmentType<T> type);

    @Nullable
    <T> T setData(AttachmentType<T> type, T data);

    @Nullable
    <T> T removeData(AttachmentType<T> type);

    default boolean hasData(Supplier<? extends AttachmentType<?>> type) {
        return hasData(type.get());
    }

    default <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    @Nullable
    default <T> T setData(Supplier<AttachmentType<T>> type, T data) {
        return setData(type.get(), data);
    }

    @Nullable
    default <T> T removeData(Supplier<AttachmentType<T>> type) {
        return removeData(type.get());
    }
}
