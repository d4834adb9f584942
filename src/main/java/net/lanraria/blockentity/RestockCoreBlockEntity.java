/*
 * Block entity with a 72-slot inventory (54 stock slots followed by 18 register slots) and an
 * ordered set of linked endpoint keys; both are persisted in its tag. Item changes made through
 * the per-player container view, the two item handlers or extractMatching all go through
 * onInventoryChanged. That method marks the entity dirty, sends a block update and, on the server,
 * queues the core with RestockManager. runAutomation lets a caller make changes without the
 * queueing, and markAutomationChanged performs only the dirty-and-update part.
 */
package net.lanraria.blockentity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.lanraria.init.LanrariaModBlockEntities;
import net.lanraria.shoprestock.RestockEndpointKey;
import net.lanraria.shoprestock.RestockManager;
import net.lanraria.world.inventory.RestockCoreMenu;
import net.lanraria.world.saveddata.RestockLinkStorage;

public class RestockCoreBlockEntity extends BlockEntity implements MenuProvider {
	public static final int STOCK_SLOT_COUNT = 54;
	public static final int REGISTER_SLOT_COUNT = 18;
	public static final int STORAGE_SLOT_COUNT = STOCK_SLOT_COUNT + REGISTER_SLOT_COUNT;
	private static final String TAG_LINKS = "LinkedEndpoints";

	private final NonNullList<ItemStack> items = NonNullList.withSize(STORAGE_SLOT_COUNT, ItemStack.EMPTY);
	/**
	 * LinkedHashSet keeps insertion order, which saveAdditional writes out and loading restores;
	 * duplicate keys collapse into one.
	 */
	private final Set<RestockEndpointKey> linkedEndpoints = new LinkedHashSet<>();
	/**
	 * Covers all 72 slots, with handler slot n mapping to items[n].
	 */
	private final IItemHandler itemHandler = new CoreItemHandler(0, STORAGE_SLOT_COUNT);
	/**
	 * Exposes only the register range: handler slot 0 is items[54] and slot 17 is items[71].
	 */
	private final IItemHandler registerItemHandler = new CoreItemHandler(STOCK_SLOT_COUNT, STORAGE_SLOT_COUNT);
	/**
	 * True while runAutomation is running an action; onInventoryChanged checks it to skip
	 * queueing.
	 */
	private boolean suppressQueueRefresh;

	public RestockCoreBlockEntity(BlockPos pos, BlockState blockState) {
		super(LanrariaModBlockEntities.RESTOCK_CORE.get(), pos, blockState);
	}

	public IItemHandler getItemHandler() {
		return itemHandler;
	}

	public IItemHandler getRegisterItemHandler() {
		return registerItemHandler;
	}

	public Set<RestockEndpointKey> getLinkedEndpointsSnapshot() {
		return new LinkedHashSet<>(linkedEndpoints);
	}

	public void addLinkedEndpoint(RestockEndpointKey endpoint) {
		// Marks dirty only when the set actually changed, so re-adding an existing key does
		// nothing.
		if (linkedEndpoints.add(endpoint)) {
			setChanged();
		}
	}

	public void removeLinkedEndpoint(RestockEndpointKey endpoint) {
		if (linkedEndpoints.remove(endpoint)) {
			setChanged();
		}
	}

	/**
	 * Iterates a copy, so the loop is unaffected if unlinking in the level's RestockLinkStorage
	 * also changes this set; the local set is cleared afterwards either way.
	 */
	public void clearLinkedEndpoints(ServerLevel level) {
		var storage = RestockLinkStorage.get(level);
		for (var endpoint : getLinkedEndpointsSnapshot()) {
			storage.unlink(endpoint);
		}
		linkedEndpoints.clear();
		setChanged();
	}

	public int getLinkedEndpointCount() {
		return linkedEndpoints.size();
	}

	public Container createContainerView(Player player) {
		return new CoreContainer(player);
	}

	/**
	 * Searches only stock slots 0 to 53 and takes from stacks with the same item and components,
	 * in slot order. Asking for 10 with 4 in slot 0 and 20 in slot 3 takes 4, then 6, and returns
	 * 10; with only the 4 available it returns 4.
	 */
	public int extractMatching(ItemStack template, int amount) {
		if (amount <= 0 || template.isEmpty()) {
			return 0;
		}

		var remaining = amount;
		for (var slot = 0; slot < STOCK_SLOT_COUNT && remaining > 0; slot++) {
			var stack = items.get(slot);
			if (!ItemStack.isSameItemSameComponents(stack, template)) {
				continue;
			}

			var removed = Math.min(stack.getCount(), remaining);
			stack.shrink(removed);
			if (stack.isEmpty()) {
				items.set(slot, ItemStack.EMPTY);
			}
			remaining -= removed;
		}

		var extracted = amount - remaining;
		if (extracted > 0) {
			onInventoryChanged();
		}
		return extracted;
	}

	public void runAutomation(Runnable action) {
		// Restores the previous flag rather than clearing it, so nested runAutomation calls keep
		// suppression until the outermost one returns; finally restores it even if the action
		// throws.
		var previous = suppressQueueRefresh;
		suppressQueueRefresh = true;
		try {
			action.run();
		} finally {
			suppressQueueRefresh = previous;
		}
	}

	public void markAutomationChanged() {
		// Same dirty marking and client update as onInventoryChanged, but it never queues the
		// core.
		setChanged();
		var level = getLevel();
		if (level != null) {
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
		}
	}

	public void dropContents() {
		var level = getLevel();
		if (level == null || level.isClientSide) {
			return;
		}

		for (var stack : items) {
			if (!stack.isEmpty()) {
				Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), stack);
			}
		}
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.loadAdditional(tag, provider);
		// Clears every slot first because ContainerHelper.loadAllItems writes only the slots
		// listed in the tag; without this, slots emptied since the last save would keep their old
		// stacks.
		for (var i = 0; i < items.size(); i++) {
			items.set(i, ItemStack.EMPTY);
		}
		ContainerHelper.loadAllItems(tag, items, provider);
		linkedEndpoints.clear();
		var linksTag = tag.getList(TAG_LINKS, Tag.TAG_COMPOUND);
		for (var i = 0; i < linksTag.size(); i++) {
			linkedEndpoints.add(RestockEndpointKey.load(linksTag.getCompound(i)));
		}
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
		super.saveAdditional(tag, provider);
		ContainerHelper.saveAllItems(tag, items, provider);
		var linksTag = new ListTag();
		for (var endpoint : linkedEndpoints) {
			linksTag.add(endpoint.save());
		}
		tag.put(TAG_LINKS, linksTag);
	}

	@Override
	public Component getDisplayName() {
		// The title ends with the link count, such as " [3]" for three linked endpoints.
		return Component.translatable("screen.lanraria.restock_core").append(Component.literal(" [" + getLinkedEndpointCount() + "]"));
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// Each menu gets its own container view bound to the opening player, which stillValid
		// checks.
		return new RestockCoreMenu(containerId, playerInventory, this, createContainerView(player));
	}

	private void onInventoryChanged() {
		setChanged();
		var level = getLevel();
		if (level != null) {
			level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
			if (!level.isClientSide && !suppressQueueRefresh) {
				RestockManager.queueCore(this);
			}
		}
	}

	private final class CoreContainer implements Container {
		private final Player player;

		private CoreContainer(Player player) {
			this.player = player;
		}

		@Override
		public int getContainerSize() {
			return STORAGE_SLOT_COUNT;
		}

		@Override
		public boolean isEmpty() {
			for (var stack : items) {
				if (!stack.isEmpty()) {
					return false;
				}
			}
			return true;
		}

		@Override
		public ItemStack getItem(int slot) {
			// Returns the live stack rather than a copy, as Container callers expect; out-of-range
			// slots read as empty.
			return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
		}

		@Override
		public ItemStack removeItem(int slot, int amount) {
			if (slot < 0 || slot >= items.size() || amount <= 0) {
				return ItemStack.EMPTY;
			}
			var stack = items.get(slot);
			if (stack.isEmpty()) {
				return ItemStack.EMPTY;
			}
			var split = stack.split(amount);
			if (stack.isEmpty()) {
				items.set(slot, ItemStack.EMPTY);
			}
			onInventoryChanged();
			return split;
		}

		@Override
		public ItemStack removeItemNoUpdate(int slot) {
			if (slot < 0 || slot >= items.size()) {
				return ItemStack.EMPTY;
			}
			var stack = items.get(slot);
			items.set(slot, ItemStack.EMPTY);
			if (!stack.isEmpty()) {
				onInventoryChanged();
			}
			return stack;
		}

		@Override
		public void setItem(int slot, ItemStack stack) {
			if (slot < 0 || slot >= items.size()) {
				return;
			}
			// Any slot, stock or register, can be set, and every call sends a change notification,
			// even for an empty stack.
			items.set(slot, stack);
			onInventoryChanged();
		}

		@Override
		public void setChanged() {
			onInventoryChanged();
		}

		@Override
		public boolean stillValid(Player player) {
			// Valid only for the player the view was built for, while this block entity is still
			// the one at its position, and within 8 blocks (64 is the squared distance to the
			// block centre).
			if (player != this.player) {
				return false;
			}
			return level != null
					&& level.getBlockEntity(worldPosition) == RestockCoreBlockEntity.this
					&& player.distanceToSqr(worldPosition.getCenter()) <= 64.0D;
		}

		@Override
		public void clearContent() {
			for (var i = 0; i < items.size(); i++) {
				items.set(i, ItemStack.EMPTY);
			}
			onInventoryChanged();
		}
	}

	private final class CoreItemHandler implements IItemHandler {
		/**
		 * These bounds mark the window of items this handler exposes; handler slots are offsets
		 * from start.
		 */
		private final int start;
		private final int endExclusive;

		private CoreItemHandler(int start, int endExclusive) {
			this.start = start;
			this.endExclusive = endExclusive;
		}

		@Override
		public int getSlots() {
			return endExclusive - start;
		}

		@Override
		public ItemStack getStackInSlot(int slot) {
			var internal = start + slot;
			// Negative slots fall below start and slots past the window fail the upper check; both
			// read as empty.
			return internal >= start && internal < endExclusive ? items.get(internal) : ItemStack.EMPTY;
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
			var internal = start + slot;
			if (internal < start || internal >= endExclusive || stack.isEmpty()) {
				return stack;
			}
			var existing = items.get(internal);
			// The cap per slot is the smaller of 64 and the item's own max stack size, such as 16
			// for an item that stacks to 16.
			var limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
			if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) {
				return stack;
			}

			// With 40 of the same item in the slot and a limit of 64, space is 24; inserting 30
			// moves 24 and returns a stack of 6.
			var space = existing.isEmpty() ? limit : limit - existing.getCount();
			if (space <= 0) {
				return stack;
			}

			var moved = Math.min(space, stack.getCount());
			if (!simulate) {
				if (existing.isEmpty()) {
					items.set(internal, stack.copyWithCount(moved));
				} else {
					existing.grow(moved);
				}
				onInventoryChanged();
			}

			return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate) {
			var internal = start + slot;
			if (internal < start || internal >= endExclusive || amount <= 0) {
				return ItemStack.EMPTY;
			}
			var existing = items.get(internal);
			if (existing.isEmpty()) {
				return ItemStack.EMPTY;
			}

			// The amount is capped by what the slot holds, not by the item's max stack size.
			var moved = Math.min(amount, existing.getCount());
			var extracted = existing.copyWithCount(moved);
			if (!simulate) {
				existing.shrink(moved);
				if (existing.isEmpty()) {
					items.set(internal, ItemStack.EMPTY);
				}
				onInventoryChanged();
			}
			return extracted;
		}

		@Override
		public int getSlotLimit(int slot) {
			return 64;
		}

		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			return true;
		}
	}
}
