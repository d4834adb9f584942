/*
 * Client-side cache that maps skin URLs to locally registered downloading textures, and player
 * UUIDs to their URL and model type. checkSkin feeds setSkin, which updates a player's record,
 * tells the JourneyMap integration when that mod is loaded, and loads each URL's texture once.
 * Renderers read back the texture location and model through the two getters. clearCache releases
 * every registered texture and empties both maps.
 */
package net.lanraria.skins.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.lanraria.skins.capabilities.SkinAttachments;
import net.lanraria.skins.capabilities.SkinData;
import net.lanraria.skins.integration.JourneyMapIntegration;

/**
 * 客户端皮肤管理器，用于缓存玩家皮肤信息。
 *
 */
public class ClientSkinManager {

    // URL -> ResourceLocation (本地纹理路径)
    private static final Map<String, ResourceLocation> cachedUrls = Maps.newHashMap();

    // Player UUID -> Skin Info
    private static final Map<UUID, SkinInfo> playerSkins = Maps.newHashMap();

    /**
     * Stays null until the first texture load fetches it, which is why clearCache checks it before
     * releasing.
     */
    private static TextureManager textureManager;
    public static void fetchTextureManager() {
        textureManager = Minecraft.getInstance().getTextureManager();
    }

    public record SkinInfo(String url, String modelType) {}

    /**
     * 加载皮肤纹理并缓存。
     */
    public static void loadSkin(String url, boolean isTransparent) {

        // Each URL is registered once; a later call with a different transparency flag keeps the
        // first texture.
        if (cachedUrls.containsKey(url)) return;

        if (textureManager == null) {
            fetchTextureManager();
        }

        // 获取本地纹理路径：lanraria:skins/<hash>
        ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath("lanraria", "skins/" + Math.abs(url.hashCode()));

        // 注册动态纹理到 TextureManager
        HDDownloadingTexture texture = new HDDownloadingTexture(null, url, resourceLocation, isTransparent, null);

        // The texture registered here is released again by clearCache.
        textureManager.register(resourceLocation, texture);

        // 缓存URL对应的本地纹理路径
        cachedUrls.put(url, resourceLocation);
    }

    /**
     * 设置玩家皮肤。
     */
    public static void setSkin(UUID uuid, String url, String model, boolean isTransparent) {
        // A null or empty URL changes nothing, so any earlier record for the player stays in
        // place.
        if (url == null || url.isEmpty()) return;

        // 玩家当前的 URL 和模型类型都未变化时，不更新记录
        boolean changed = true;

        SkinInfo current = playerSkins.get(uuid);
        // Both URL and model must match the stored record to count as unchanged; a different model
        // alone still replaces the record.
        if (current != null && current.url().equals(url) && current.modelType().equals(model)) {
            changed = false;
        }

        if (changed) {
            playerSkins.put(uuid, new SkinInfo(url, model));
            // Invalidate JourneyMap cache if the skin URL or model type changed
            if (ModList.get().isLoaded("journeymap")) {
                // Called only when the journeymap mod is loaded, so the integration class is not
                // touched otherwise.
                JourneyMapIntegration.invalidateFace(uuid);
            }
        }

        // 确保纹理已加载
        if (!cachedUrls.containsKey(url)) {
            // This runs whether or not the record changed, so a URL whose texture is missing from
            // the cache gets loaded on the next check.
            loadSkin(url, isTransparent);
        }
    }

    /**
     * 检查并更新皮肤。
     */
    public static void checkSkin(AbstractClientPlayer player) {
        // getData creates a default SkinData when the player has no attachment yet.
        SkinData data = player.getData(SkinAttachments.SKIN_DATA);
        String url = data.getSkinUrl();
        String model = data.getModelType();

        setSkin(player.getUUID(), url, model, data.isTransparent());
    }

    /**
     * 清理缓存。
     */
    public static void clearCache() {
        playerSkins.clear();
        if (textureManager != null) {
            // Each cached location is released from the texture manager before the map is emptied.
            cachedUrls.values().forEach(textureManager::release);
        }
        cachedUrls.clear();
    }

    /**
     * 获取玩家皮肤资源位置。
     * @return 皮肤资源位置，如果未缓存则为 null
     */
    public static ResourceLocation getSkinLocationForPlayer(UUID playerUUID) {
        var info = playerSkins.get(playerUUID);
        // Returns null when the player has no record or the record's URL has no cached texture.
        return (info != null && info.url != null) ? cachedUrls.get(info.url) : null;
    }

    /**
     * 获取玩家皮肤模型类型。
     * @return 皮肤模型类型，默认为 WIDE
     */
    public static PlayerSkin.Model getSkinModelForPlayer(UUID playerUUID) {
        var info = playerSkins.get(playerUUID);
        // Only a model of "slim", in any letter case, gives SLIM; any other value, or no record,
        // gives WIDE.
        return (info != null && "slim".equalsIgnoreCase(info.modelType)) ? PlayerSkin.Model.SLIM : PlayerSkin.Model.WIDE;
    }
}
