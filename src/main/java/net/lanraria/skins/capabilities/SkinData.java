/*
 * Holds one player's skin settings in memory and stores them as a compound NBT tag with three
 * keys. serializeNBT and deserializeNBT use the same key constants, so the two must change
 * together. Reading a tag that is not a compound leaves every field as it was.
 */
package net.lanraria.skins.capabilities;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * Skin of one player: the texture URL ("" for none), the model type and whether the skin keeps its
 * transparency.
 */
public class SkinData implements ISkinData {

    /**
     * Renaming a key makes skins saved under the old name read back as the defaults.
     */
    private static final String URL_TAG = "skinUrl";
    private static final String MODEL_TAG = "modelType";
    private static final String TRANSPARENT_TAG = "transparent";
    private static final String DEFAULT_MODEL = "wide";

    /**
     * An empty string means no skin URL, and deserializeNBT also sets it to "" when the key is
     * missing.
     */
    private String skinUrl = "";
    private String modelType = DEFAULT_MODEL;
    private boolean transparent;

    @Override
    public String getSkinUrl() {
        return skinUrl;
    }

    @Override
    public void setSkin(String url) {
        this.skinUrl = url;
    }

    @Override
    public String getModelType() {
        return modelType;
    }

    @Override
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    @Override
    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    @Override
    public Tag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putString(URL_TAG, skinUrl);
        tag.putString(MODEL_TAG, modelType);
        tag.putBoolean(TRANSPARENT_TAG, transparent);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
        if (nbt instanceof CompoundTag tag) {
            setSkin(tag.getString(URL_TAG));
            // A missing model type reads as "" and falls back to the default.
            String model = tag.getString(MODEL_TAG);
            setModelType(model.isEmpty() ? DEFAULT_MODEL : model);
            // A missing key reads as false, so the skin is treated as opaque.
            this.transparent = tag.getBoolean(TRANSPARENT_TAG);
        }
    }
}
