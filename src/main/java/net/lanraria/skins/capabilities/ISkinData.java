package net.lanraria.skins.capabilities;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * 玩家皮肤数据接口，用于存储和管理玩家的皮肤信息。
 *
 */
public interface ISkinData extends INBTSerializable<Tag> {
    /**
     * 获取皮肤URL。
     * 
     * @return 皮肤URL字符串
     */
    String getSkinUrl();

    /**
     * 设置皮肤URL。
     * 
     * @param url 要设置的皮肤URL
     */
    void setSkin(String url);

    /**
     * 获取模型类型（如"slim"或"wide"）。
     * 
     * @return 模型类型字符串
     */
    String getModelType();

    /**
     * 设置模型类型。
     * 
     * @param modelType 模型类型（"slim" 或 "wide"）
     */
    void setModelType(String modelType);

    /**
     * 判断皮肤是否透明。
     * 
     * @return 是否透明
     */
    boolean isTransparent();

    /**
     * Serialized form must be readable by deserializeNBT of the same implementation.
     */
    @Override
    Tag serializeNBT(HolderLookup.Provider provider);

    /**
     * Implementations should tolerate tags that lack fields, since data may come from older saves.
     */
    @Override
    void deserializeNBT(HolderLookup.Provider provider, Tag nbt);
}
