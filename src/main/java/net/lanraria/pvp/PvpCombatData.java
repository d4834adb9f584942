/*
 * Holds a single game tick up to which PvP is locked for its holder, saved and restored as one
 * long under a fixed NBT key.
 */
package net.lanraria.pvp;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class PvpCombatData implements INBTSerializable<Tag> {
	private static final String PVP_LOCKED_UNTIL_TICK_TAG = "pvpLockedUntilTick";

	private long pvpLockedUntilTick;

	public long getPvpLockedUntilTick() {
		return pvpLockedUntilTick;
	}

	public void setPvpLockedUntilTick(long pvpLockedUntilTick) {
		this.pvpLockedUntilTick = pvpLockedUntilTick;
	}

	public void clear() {
		// Resets the stored tick to 0, the same value a new instance starts with.
		this.pvpLockedUntilTick = 0L;
	}

	@Override
	public Tag serializeNBT(HolderLookup.Provider provider) {
		CompoundTag tag = new CompoundTag();
		tag.putLong(PVP_LOCKED_UNTIL_TICK_TAG, pvpLockedUntilTick);
		return tag;
	}

	@Override
	public void deserializeNBT(HolderLookup.Provider provider, Tag tag) {
		// A tag that is not a compound leaves the current value as it is; a compound without the
		// key reads as 0.
		if (tag instanceof CompoundTag compoundTag) {
			this.pvpLockedUntilTick = compoundTag.getLong(PVP_LOCKED_UNTIL_TICK_TAG);
		}
	}
}
