// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Game bus: a block overlay (inside a block, fire, water) is about to cover the view. */
public class RenderBlockScreenEffectEvent extends Event implements ICancellableEvent {
    private final Player player;

    public RenderBlockScreenEffectEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
