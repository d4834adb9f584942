// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block.grower;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** Which configured features a sapling grows into; saplings do not grow here (no random ticks, no world generation). */
public final class TreeGrower {
    /**
     * Keeps nothing here, unlike Minecraft, which keeps its arguments.
     */
    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
            Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
    }
}
