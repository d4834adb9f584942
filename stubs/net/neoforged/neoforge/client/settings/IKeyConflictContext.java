// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.settings;

/** Where a key binding listens. */
public interface IKeyConflictContext {
    boolean isActive();
}
