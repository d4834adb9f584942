package net.lanraria.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Client textures of custom paintings, keyed by the painting block's position. Cleared on logout,
 * so no texture outlives its world.
 */
public final class ClientPaintingCache {
    private static final ClientPaintingCache INSTANCE = new ClientPaintingCache();

    /**
     * Holds at most one texture per block position.
     */
    private final Map<BlockPos, ResourceLocation> textures = new ConcurrentHashMap<>();

    private ClientPaintingCache() {
    }

    public static ClientPaintingCache getInstance() {
        return INSTANCE;
    }

    /**
     * The painting's texture, or null when its image is not known on this client.
     */
    public ResourceLocation getTexture(BlockPos pos) {
        return textures.get(pos);
    }

    public void clear() {
        // Releases every texture before the map is emptied. Clearing the map first would lose the
        // locations needed to free them.
        textures.values().forEach(Minecraft.getInstance().getTextureManager()::release);
        textures.clear();
    }
}
