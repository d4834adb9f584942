// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.event.entity.living;

import java.util.List;

import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when a mob (a slime) is about to split into children; cancelling stops the children joining. */
public class MobSplitEvent extends Event implements ICancellableEvent {
    private final Mob parent;

    public MobSplitEvent(Mob parent, List<Mob> children) {
        this.parent = parent;
    }

    public Mob getParent() {
        return parent;
    }
}
