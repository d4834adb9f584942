// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.Event;

/** Game bus: the tooltip of an effect in the inventory; listeners may change its lines. */
public class GatherEffectScreenTooltipsEvent extends Event {
    private final MobEffectInstance effectInstance;
    private final List<Component> tooltip;

    public GatherEffectScreenTooltipsEvent(MobEffectInstance effectInstance, List<Component> tooltip) {
        this.effectInstance = effectInstance;
        this.tooltip = tooltip;
    }

    public MobEffectInstance getEffectInstance() {
        return effectInstance;
    }

    /** The lines, modifiable. */
    public List<Component> getTooltip() {
        return tooltip;
    }
}
