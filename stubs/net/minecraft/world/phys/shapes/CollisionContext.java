// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; shapes here do not depend on the asker. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }
}
