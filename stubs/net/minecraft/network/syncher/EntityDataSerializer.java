// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.network.syncher;

/** The kind of a synched value; values are kept in memory, so it only names the type. */
public interface EntityDataSerializer<T> {
    default EntityDataAccessor<T> createAccessor(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
