// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class RenderPlayerEvent extends Event {
    private final Player player;

    protected RenderPlayerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    /** Game bus: a player is about to be drawn. */
    public static class Pre extends RenderPlayerEvent {
        /**
         * Unlike NeoForge, this Pre cannot be cancelled.
         */
        public Pre(Player player) {
            super(player);
        }
    }
}
