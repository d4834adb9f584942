// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** Prints as {@code <block id>} or {@code <block id>[prop=value,...]} with the properties sorted by name. */
public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, ?> definition) {
        super(owner, values, definition);
    }

    @Override
    protected BlockState asState() {
        return this;
    }

    @Override
    protected String ownerName() {
        // A bare id, unlike Minecraft, where a block prints as Block{id}.
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(owner);
        return id == null ? String.valueOf(owner) : id.toString();
    }
}
