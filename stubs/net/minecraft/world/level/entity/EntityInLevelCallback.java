// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

/** How an entity tells the level that holds it that it was removed. */
public interface EntityInLevelCallback {
    EntityInLevelCallback NULL = new EntityInLevelCallback() {
        @Override
        public void onRemove(Entity.RemovalReason reason) {
        }
    };

    void onRemove(Entity.RemovalReason reason);
}
