// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus; the example host starts each game with a new one. */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
