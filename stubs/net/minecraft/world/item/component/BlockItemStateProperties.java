// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.item.component;

import java.util.Map;

import com.mojang.serialization.Codec;

/** Block state property values (name to value text) that the placed block takes from the stack. */
public record BlockItemStateProperties(Map<String, String> properties) {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());
    public static final Codec<BlockItemStateProperties> CODEC = Codec.unboundedMap(Codec.STRING, Codec.STRING)
            .xmap(BlockItemStateProperties::new, BlockItemStateProperties::properties);
}
