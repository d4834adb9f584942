package net.lanraria.shoprestock;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.lanraria.blockentity.RestockCoreBlockEntity;

/**
 * Restocks shops from their restock core: a core queued after a change of its contents tops up,
 * on the next server tick, every linked shop's container from its stock.
 */
@EventBusSubscriber(modid = "lanraria")
public final class RestockManager {
    // Block entities compare by identity, so a core queued several times in a tick is handled once.
    private static final Set<RestockCoreBlockEntity> QUEUED = new LinkedHashSet<>();

    private RestockManager() {
    }

    /**
     * Queues the core for the pass at the end of the next server tick. Queuing it again before
     * then changes nothing, because the set already holds it.
     */
    public static void queueCore(RestockCoreBlockEntity core) {
        QUEUED.add(core);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Most ticks have nothing queued, so they end here without copying anything.
        if (QUEUED.isEmpty()) {
            return;
        }

        // The set is copied and cleared before the loop. A core queued while restocking then waits
        // for the next tick instead of changing the set being iterated.
        var cores = List.copyOf(QUEUED);
        QUEUED.clear();
        for (var core : cores) {
            // A core broken or unloaded since it was queued has nothing to hand out.
            if (!core.isRemoved()) {
                // Taking stock out must not queue the core again.
                core.runAutomation(() -> restock(event.getServer(), core));
            }
        }
    }

    private static void restock(MinecraftServer server, RestockCoreBlockEntity core) {
        // Iterates a snapshot of the core's links rather than the live list.
        for (var endpoint : core.getLinkedEndpointsSnapshot()) {
            var level = server.getLevel(endpoint.dimension());
            // Shops in unloaded chunks are skipped, not loaded.
            if (level == null || !level.hasChunkAt(endpoint.pos())
                    || !(level.getBlockEntity(endpoint.pos()) instanceof Container container)) {
                continue;
            }

            var changed = false;
            for (var slot = 0; slot < container.getContainerSize(); slot++) {
                var stack = container.getItem(slot);
                // Only slots that already hold an item are topped up; an empty slot names nothing
                // to match.
                if (stack.isEmpty()) {
                    continue;
                }

                // Asks for no more than the room left in the slot. For example, 40 items with a
                // limit of 64 asks for up to 24, and taken is what the core actually gave.
                var taken = core.extractMatching(stack, container.getMaxStackSize(stack) - stack.getCount());
                if (taken > 0) {
                    // Writes a new stack back through setItem instead of growing the stack that
                    // getItem returned.
                    container.setItem(slot, stack.copyWithCount(stack.getCount() + taken));
                    changed = true;
                }
            }
            // Marks the shop changed once, and only when at least one slot was topped up.
            if (changed) {
                container.setChanged();
            }
        }
    }
}
