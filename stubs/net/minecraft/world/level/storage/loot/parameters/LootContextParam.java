// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/** A named fact of a loot roll. */
public class LootContextParam<T> {
    public LootContextParam(ResourceLocation name) {
    }
}
