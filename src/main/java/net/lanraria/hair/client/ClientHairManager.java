/*
 * Keeps client-side hair state per player UUID in two concurrent maps: the chosen hair with its
 * color and texture URL, and a separate table of per-hair texture URL overrides. setHair stores or
 * clears an entry, and getTextureUrl prefers an override for the requested hair id. It falls back
 * to the stored URL only when that id is the player's current hair. removeHair drops a player from
 * both maps, and clearCache empties both.
 */
package net.lanraria.hair.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages client-side hair information.
 */
public class ClientHairManager {

    /**
     * A hair id counts as absent when it is null, blank or "none" in any case, the same rule
     * setHair uses to decide between storing and removing.
     */
    public record HairInfo(String hairId, int customColor, String textureUrl) {
        public boolean hasHair() {
            return hairId != null
                && !hairId.trim().isEmpty()
                && !hairId.equalsIgnoreCase("none");
        }

        public boolean hasRemoteTexture() {
            return textureUrl != null && !textureUrl.isBlank();
        }
    }

    private static final Map<UUID, HairInfo> PLAYER_HAIRS = new ConcurrentHashMap<>();
    private static final Map<UUID, Map<String, String>> TEXTURE_OVERRIDES = new ConcurrentHashMap<>();

    public static void setHair(UUID uuid, String hairId, int customColor) {
        HairInfo current = getHair(uuid);
        // The previous URL is kept only if the hair id is unchanged, so switching to another hair
        // resets the URL to "". A null hairId never equals a stored id, so it also yields "".
        String textureUrl = current != null && current.hairId().equals(hairId) ? current.textureUrl() : "";
        setHair(uuid, hairId, customColor, textureUrl);
    }

    public static void setHair(UUID uuid, String hairId, int customColor, String textureUrl) {
        if (uuid == null) return;
        // Setting an absent hair removes the entry rather than storing it, so getHair returns null
        // for such players.
        if (hairId == null || hairId.trim().isEmpty() || hairId.equalsIgnoreCase("none")) {
            PLAYER_HAIRS.remove(uuid);
        } else {
            // A null URL is stored as "", so later readers only need the blank checks in
            // hasRemoteTexture and getTextureUrl.
            PLAYER_HAIRS.put(uuid, new HairInfo(hairId, customColor, textureUrl != null ? textureUrl : ""));
        }
    }

    public static HairInfo getHair(UUID uuid) {
        if (uuid == null) return null;
        return PLAYER_HAIRS.get(uuid);
    }

    public static void setTextureOverrides(UUID uuid, Map<String, String> textureOverrides) {
        if (uuid == null) return;
        if (textureOverrides == null || textureOverrides.isEmpty()) {
            TEXTURE_OVERRIDES.remove(uuid);
        } else {
            // Map.copyOf takes an immutable snapshot, so later changes to the caller's map have no
            // effect here; it throws if any key or value is null.
            TEXTURE_OVERRIDES.put(uuid, Map.copyOf(textureOverrides));
        }
    }

    /**
     * For example, with override {"braid" -> "u1"} and current hair "bob" with URL "u2": "braid"
     * gives "u1", "bob" gives "u2", and any other id gives "".
     */
    public static String getTextureUrl(UUID uuid, String hairId) {
        if (uuid == null || hairId == null) return "";
        Map<String, String> overrides = TEXTURE_OVERRIDES.get(uuid);
        if (overrides != null) {
            String textureUrl = overrides.get(hairId);
            if (textureUrl != null) return textureUrl;
        }
        HairInfo current = PLAYER_HAIRS.get(uuid);
        return current != null && hairId.equals(current.hairId()) ? current.textureUrl() : "";
    }

    public static void removeHair(UUID uuid) {
        if (uuid != null) {
            PLAYER_HAIRS.remove(uuid);
            TEXTURE_OVERRIDES.remove(uuid);
        }
    }

    public static void clearCache() {
        PLAYER_HAIRS.clear();
        TEXTURE_OVERRIDES.clear();
    }
}
