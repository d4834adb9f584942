package net.lanraria.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Food set down as a block. Breaking or picking it gives back the food item, which the supplier
 * looks up only when asked, so the item register need not exist while blocks register.
 */
public class PlaceableFoodBlock extends Block {
    private final Supplier<ItemStack> stack;
    private final VoxelShape shape;

    public PlaceableFoodBlock(BlockBehaviour.Properties properties, Supplier<ItemStack> stack, VoxelShape shape) {
        super(properties);
        this.stack = stack;
        this.shape = shape;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // One shape for every state. Collision falls back to this shape too, unless the properties
        // turn collision off.
        return shape;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        // Picking the block yields the food item rather than a block item.
        return stack.get();
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Skips any loot table and drops exactly one stack from a fresh supplier call, so each
        // break yields the food once.
        return List.of(stack.get());
    }
}
