/*
 * Holds one boolean ghost flag and persists it as a compound tag with a single isGhost entry.
 */
package net.lanraria.ghost.capabilities;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class GhostData implements INBTSerializable<Tag> {
    
    private boolean isGhost = false;
    
    // Tag name for NBT
    private static final String GHOST_TAG = "isGhost";
    
    public boolean isGhost() {
        return this.isGhost;
    }
    
    public void setGhost(boolean isGhost) {
        this.isGhost = isGhost;
    }
    
    @Override
    public Tag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean(GHOST_TAG, isGhost);
        return tag;
    }
    
    @Override
    public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
        // A tag that isn't a compound is ignored and keeps the current flag; a compound without
        // the key reads as false.
        if (nbt instanceof CompoundTag tag) {
            setGhost(tag.getBoolean(GHOST_TAG));
        }
    }
}
