// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs goals by priority (lower first): a running goal stops when it cannot continue; a goal that can be used
 * starts when every control it claims is free or held by an interruptable goal of a higher priority number.
 */
public class GoalSelector {
    private final List<Entry> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new Entry(priority, goal));
        // Kept sorted by priority; Minecraft keeps insertion order, so goals may start in a
        // different order within one tick.
        availableGoals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void tick() {
        for (Entry entry : List.copyOf(availableGoals)) {
            if (entry.running && !entry.goal.canContinueToUse()) {
                entry.stop();
            }
        }
        lockedFlags.values().removeIf(entry -> !entry.running);
        for (Entry entry : List.copyOf(availableGoals)) {
            if (!entry.running && canReplaceAll(entry) && entry.goal.canUse()) {
                for (Goal.Flag flag : entry.goal.getFlags()) {
                    Entry holder = lockedFlags.get(flag);
                    if (holder != null && holder.running) {
                        holder.stop();
                    }
                    lockedFlags.put(flag, entry);
                }
                entry.running = true;
                entry.goal.start();
            }
        }
        tickRunningGoals(true);
    }

    private boolean canReplaceAll(Entry entry) {
        for (Goal.Flag flag : entry.goal.getFlags()) {
            Entry holder = lockedFlags.get(flag);
            if (holder != null && holder.running && !(holder.goal.isInterruptable() && entry.priority < holder.priority)) {
                return false;
            }
        }
        return true;
    }

    /** Ticks the running goals: all of them, or only those that need every tick. */
    public void tickRunningGoals(boolean tickAllRunning) {
        for (Entry entry : List.copyOf(availableGoals)) {
            if (entry.running && (tickAllRunning || entry.goal.requiresUpdateEveryTick())) {
                entry.goal.tick();
            }
        }
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.stop();
        }
    }
}
