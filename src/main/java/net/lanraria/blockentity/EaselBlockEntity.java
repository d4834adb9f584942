/*
 * Holds the single canvas item shown on an easel and persists it under the "Canvas" tag. setCanvas
 * stores a one-item copy and re-arms removal. removeCanvas hands the canvas out at most once until
 * the next setCanvas or load, and falls back to a blank custom painting when nothing is stored but
 * the block state still shows a canvas.
 */
package net.lanraria.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.block.EaselBlock;
import net.lanraria.init.LanrariaModBlockEntities;
import net.lanraria.init.LanrariaModItems;

public class EaselBlockEntity extends BlockEntity {
	private static final String CANVAS_TAG = "Canvas";

	private ItemStack canvas = ItemStack.EMPTY;
	/**
	 * Not saved. It stops a second removeCanvas call from handing out anything once the first has
	 * taken the canvas, even while HAS_CANVAS is still true.
	 */
	private boolean canvasClaimed;

	public EaselBlockEntity(BlockPos pos, BlockState state) {
		super(LanrariaModBlockEntities.EASEL.get(), pos, state);
	}

	public void setCanvas(ItemStack canvas) {
		this.canvas = canvas.copyWithCount(1);
		this.canvasClaimed = false;
		setChanged();
	}

	public ItemStack removeCanvas() {
		if (canvasClaimed) {
			return ItemStack.EMPTY;
		}

		canvasClaimed = true;
		var removed = canvas;
		canvas = ItemStack.EMPTY;
		setChanged();
		if (!removed.isEmpty()) {
			return removed;
		}

		// No stored stack, but the block still shows a canvas: hand out a blank painting
		return getBlockState().hasProperty(EaselBlock.HAS_CANVAS)
				&& getBlockState().getValue(EaselBlock.HAS_CANVAS)
				? new ItemStack(LanrariaModItems.CUSTOM_PAINTING_ITEM.get())
				: ItemStack.EMPTY;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		if (!canvas.isEmpty()) {
			tag.put(CANVAS_TAG, canvas.save(registries));
		}
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		canvas = tag.contains(CANVAS_TAG)
				? ItemStack.parseOptional(registries, tag.getCompound(CANVAS_TAG))
				: ItemStack.EMPTY;
		canvasClaimed = false;
	}
}
