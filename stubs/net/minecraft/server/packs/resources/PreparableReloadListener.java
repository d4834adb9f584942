// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.server.packs.resources;

/** Something that rereads its files when the packs are reloaded; the host runs it at once. */
public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
