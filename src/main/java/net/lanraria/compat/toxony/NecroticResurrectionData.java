/*
 * Holds a ready flag and an epoch-millisecond timestamp and stores them in one CompoundTag under
 * the keys ready and nextReadyAtEpochMs.
 */
package net.lanraria.compat.toxony;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class NecroticResurrectionData implements INBTSerializable<Tag> {
  private static final String READY_TAG = "ready";
  private static final String NEXT_READY_AT_EPOCH_MS_TAG = "nextReadyAtEpochMs";

  private boolean ready;
  /**
   * Holds wall-clock milliseconds since the epoch, not game ticks. A new instance or clear()
   * leaves it at 0.
   */
  private long nextReadyAtEpochMs;

  public boolean isReady() {
    return ready;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public long getNextReadyAtEpochMs() {
    return nextReadyAtEpochMs;
  }

  public void setNextReadyAtEpochMs(long nextReadyAtEpochMs) {
    this.nextReadyAtEpochMs = nextReadyAtEpochMs;
  }

  /**
   * Resets both fields to the same values a new instance starts with.
   */
  public void clear() {
    ready = false;
    nextReadyAtEpochMs = 0L;
  }

  @Override
  public Tag serializeNBT(HolderLookup.Provider provider) {
    CompoundTag tag = new CompoundTag();
    tag.putBoolean(READY_TAG, ready);
    tag.putLong(NEXT_READY_AT_EPOCH_MS_TAG, nextReadyAtEpochMs);
    return tag;
  }

  @Override
  public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
    // Any other tag type is ignored and the current values stay. A missing key reads as false or
    // 0L through CompoundTag's getters.
    if (nbt instanceof CompoundTag compoundTag) {
      ready = compoundTag.getBoolean(READY_TAG);
      nextReadyAtEpochMs = compoundTag.getLong(NEXT_READY_AT_EPOCH_MS_TAG);
    }
  }
}
