// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.attachment;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

import org.jetbrains.annotations.Nullable;

public interface IAttachmentSerializer<S extends Tag, T> {
    T read(IAttachmentHolder holder, S tag, HolderLookup.Provider provider);

    /** Null means nothing is written for this value. */
    @Nullable
    S write(T attachment, HolderLookup.Provider provider);
}
