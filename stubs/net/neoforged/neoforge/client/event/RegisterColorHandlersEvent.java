// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

/** Mod bus: tints for items and blocks. The item event keeps what it got. */
public abstract class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        private final Map<ItemLike, ItemColor> colors = new LinkedHashMap<>();

        public void register(ItemColor itemColor, ItemLike... items) {
            for (ItemLike item : items) {
                colors.put(item, itemColor);
            }
        }

        public Map<ItemLike, ItemColor> getColors() {
            return Collections.unmodifiableMap(colors);
        }
    }

    public static class Block extends RegisterColorHandlersEvent {
    }
}
