// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

/** The facts a loot roll may read; there are no loot tables here, so no block reads them. */
public class LootParams {
    private LootParams() {
    }

    public static class Builder {
        /**
         * Ignores the level; Minecraft's builder keeps it.
         */
        public Builder(ServerLevel level) {
        }
    }
}
