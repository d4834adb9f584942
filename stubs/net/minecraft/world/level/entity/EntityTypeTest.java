// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.entity;

import org.jetbrains.annotations.Nullable;

/** Picks the entities of one kind (an entity type, or a class) out of a wider base. */
public interface EntityTypeTest<B, T extends B> {
    /** The entity as T, or null when it is not one. */
    @Nullable
    T tryCast(B entity);
}
