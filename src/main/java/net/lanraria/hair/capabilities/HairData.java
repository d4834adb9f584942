/*
 * Stores a chosen hair id, a tint color and per-hair texture overrides, and serializes them to a
 * compound tag. Setters normalize input: a null id becomes empty and a blank texture value removes
 * the override instead of storing it. getActiveTextureUrl looks up the override for the current
 * id.
 */
package net.lanraria.hair.capabilities;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class HairData implements INBTSerializable<CompoundTag> {

    private String hairId = ""; 
    private int customColor = -1; // -1 = Cor original (Sem tint)
    /**
     * Keyed by hair id, so overrides for hairs not currently selected are kept when the selection
     * changes.
     */
    private final Map<String, String> textureOverrides = new HashMap<>();

    private static final String HAIR_ID_TAG = "hairId";
    private static final String COLOR_TAG = "customColor";
    private static final String TEXTURE_OVERRIDES_TAG = "textureOverrides";

    public String getHairId() { 
        return this.hairId != null ? this.hairId : ""; 
    }

    public void setHairId(String hairId) { 
        this.hairId = hairId != null ? hairId : ""; 
    }

    /**
     * Example: "", "   " and "NONE" all give false, while "lanraria:long_wavy" gives true.
     */
    public boolean hasHair() { 
        return this.hairId != null && 
               !this.hairId.trim().isEmpty() && 
               !this.hairId.equalsIgnoreCase("none"); 
    }

    public int getCustomColor() {
        return this.customColor;
    }

    public void setCustomColor(int color) {
        this.customColor = color;
    }

    /**
     * A blank id, or an id without an override, yields an empty string.
     */
    public String getTextureUrl(String hairId) {
        if (hairId == null || hairId.isBlank()) {
            return "";
        }
        return this.textureOverrides.getOrDefault(hairId, "");
    }

    public String getActiveTextureUrl() {
        return getTextureUrl(getHairId());
    }

    public void setTextureUrl(String hairId, String textureUrl) {
        if (hairId == null || hairId.isBlank()) {
            return;
        }
        if (textureUrl == null || textureUrl.isBlank()) {
            this.textureOverrides.remove(hairId);
            return;
        }
        // Stored trimmed, so a save and reload gives back the same value.
        this.textureOverrides.put(hairId, textureUrl.trim());
    }

    public void clearTextureUrl(String hairId) {
        if (hairId == null) {
            return;
        }
        this.textureOverrides.remove(hairId);
    }

    public Map<String, String> getTextureOverrides() {
        return Collections.unmodifiableMap(this.textureOverrides);
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putString(HAIR_ID_TAG, getHairId());
        tag.putInt(COLOR_TAG, this.customColor);
        CompoundTag textures = new CompoundTag();
        this.textureOverrides.forEach(textures::putString);
        tag.put(TEXTURE_OVERRIDES_TAG, textures);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        if (tag != null) {
            // A missing hairId key reads as empty.
            setHairId(tag.getString(HAIR_ID_TAG));
            
            if (tag.contains(COLOR_TAG, Tag.TAG_INT)) {
                this.customColor = tag.getInt(COLOR_TAG);
            } else {
                this.customColor = -1; // Garante que novos players tenham a cor original
            }
            // Cleared first so overrides absent from the tag don't survive a reload into an
            // existing instance.
            this.textureOverrides.clear();
            if (tag.contains(TEXTURE_OVERRIDES_TAG, Tag.TAG_COMPOUND)) {
                CompoundTag textures = tag.getCompound(TEXTURE_OVERRIDES_TAG);
                for (String hairId : textures.getAllKeys()) {
                    // Non-string entries are skipped and blank values dropped, matching what
                    // setTextureUrl would keep.
                    if (!textures.contains(hairId, Tag.TAG_STRING)) {
                        continue;
                    }
                    String textureUrl = textures.getString(hairId).trim();
                    if (!textureUrl.isEmpty()) {
                        this.textureOverrides.put(hairId, textureUrl);
                    }
                }
            }
        }
    }
}
