/*
 * Turns the tooltip_ keys in an item's custom data into a frame definition for an external tooltip
 * frame loader, and memoizes the result for each distinct set of those keys. resolveDynamicFrame
 * first checks the tag for trigger keys, then consults a size-bounded, access-ordered cache shared
 * behind one lock. On a miss it calls buildFrameData, which merges a named style preset with
 * explicit frame, effect, color, background, layout, rating and corner keys into a JSON object. A
 * frame that points at a remote image URL is only cached once the image cache reports a texture
 * for that URL, and it is revalidated against that cache on each hit.
 */
package net.lanraria.client.tooltip;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameData;
import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameLoader;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.lanraria.client.remote.ClientRemoteImageCache;

public final class DynamicTooltipHelper {

    /**
     * Wraps a copy of only the tooltip_ keys, so two stacks that differ only in other custom data
     * share one cache entry; record equality delegates to the tag's equals and hashCode.
     */
    private record TooltipCacheKey(CompoundTag tooltipData) {}

    /**
     * remoteUrl and remoteLocation are null for frames without a remote image; when set,
     * remoteLocation records the texture the image cache gave for remoteUrl at build time, so a
     * cache hit can tell whether that texture has since changed.
     */
    private record CachedFrame(CustomFrameData frame, String remoteUrl, ResourceLocation remoteLocation) {}

    /**
     * Maps lowercase frame names to texture resource paths; the static block fills it once, and
     * afterwards only resolveTexture reads it.
     */
    private static final Map<String, String> FRAME_TEXTURES = new HashMap<>();
    /**
     * The true flag orders iteration least-recently-accessed first, which the eviction in
     * resolveDynamicFrame relies on; because get also reorders entries in this mode, reads are
     * locked as well as writes.
     */
    private static final Map<TooltipCacheKey, CachedFrame> CACHE = new LinkedHashMap<>(16, 0.75f, true);
    private static final int MAX_CACHE_SIZE = 128;

    static {
        // Each of these names maps to tooltipoverhaul:textures/overlay/<name>_frame.png, so "gear"
        // gives "tooltipoverhaul:textures/overlay/gear_frame.png".
        String[] frames = {
            "amber", "amethyst", "angelical", "battle", "cataclysm", "cavemen",
            "construction_punk", "demonic", "diamond", "draconic_fire", "emerald",
            "fire", "flower", "frost", "futuristic", "garden", "gear", "greek_temple",
            "gummy_bear", "guns_and_wires", "king", "medieval_crossroads", "neon_fire",
            "nuclear_alarm", "plasma_lamp", "pure_alchemy", "silver", "skyland",
            "steampunk", "zombie_brain"
        };
        for (String frame : frames) {
            FRAME_TEXTURES.put(frame, "tooltipoverhaul:textures/overlay/" + frame + "_frame.png");
        }
        // The three withered rose spellings point at one texture in this mod's own namespace
        // instead of the overlay folder.
        FRAME_TEXTURES.put("withered_rose", "lanraria:textures/gui/tooltip/withered_rose_frame.png");
        FRAME_TEXTURES.put("witheredrose", "lanraria:textures/gui/tooltip/withered_rose_frame.png");
        FRAME_TEXTURES.put("wither_rose", "lanraria:textures/gui/tooltip/withered_rose_frame.png");
    }

    private DynamicTooltipHelper() {
    }

    /**
     * Returns empty for an empty stack, for missing custom data, when no trigger key is present,
     * or when building throws; otherwise returns the cached or freshly built frame.
     */
    public static Optional<CustomFrameData> resolveDynamicFrame(ItemStack stack) {
        if (stack.isEmpty()) return Optional.empty();
        
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return Optional.empty();
        
        CompoundTag tag = customData.copyTag();
        // Only these keys enable a dynamic frame; modifiers such as tooltip_border_end,
        // tooltip_bg_alpha, tooltip_corner, tooltip_rating_color or tooltip_border_type take
        // effect only alongside one of them.
        boolean hasDynamic = tag.contains("tooltip_frame") || tag.contains("tooltip_effect") || tag.contains("tooltip_colors")
                || tag.contains("tooltip_gradient") || tag.contains("tooltip_border") || tag.contains("tooltip_bg")
                || tag.contains("tooltip_background") || tag.contains("tooltip_style") ||
                tag.contains("tooltip_layout") || tag.contains("tooltip_rating");

        if (!hasDynamic) return Optional.empty();

        TooltipCacheKey cacheKey = createCacheKey(tag);
        CachedFrame cached;
        // Only the map access holds the lock; the hit checks below run outside it.
        synchronized (CACHE) {
            cached = CACHE.get(cacheKey);
        }
        // A cached frame without a remote URL is returned as is. One with a URL is reused only
        // while the image cache still returns the same location; otherwise the entry is dropped
        // and the frame is rebuilt below.
        if (cached != null) {
            if (cached.remoteUrl() == null) {
                return Optional.of(cached.frame());
            }

            ResourceLocation currentRemote = ClientRemoteImageCache.getInstance().getTexture(cached.remoteUrl());
            if (currentRemote != null && currentRemote.equals(cached.remoteLocation())) {
                return Optional.of(cached.frame());
            }

            // The lookup and this removal take the lock separately, so the entry may already be
            // gone here, and removing an absent key does nothing.
            synchronized (CACHE) {
                CACHE.remove(cacheKey);
            }
        }

        try {
            String remoteUrl = getRemoteTextureUrl(tag);
            ResourceLocation remoteLocation = remoteUrl == null ? null : ClientRemoteImageCache.getInstance().getTexture(remoteUrl);
            // Pending means a URL was given but the image cache has no texture for it yet. The
            // frame is still returned, built without a texture, but it is left uncached so a later
            // call can pick up the loaded image.
            boolean isPendingRemote = remoteUrl != null && remoteLocation == null;

            CustomFrameData frameData = buildFrameData(tag);
            if (frameData != null) {
                if (!isPendingRemote) {
                    synchronized (CACHE) {
                        // At 128 entries the first key in access order, the least recently used
                        // one, is evicted before the put, so the size never exceeds 128.
                        if (CACHE.size() >= MAX_CACHE_SIZE) {
                            var iterator = CACHE.keySet().iterator();
                            if (iterator.hasNext()) {
                                iterator.next();
                                iterator.remove();
                            }
                        }
                        CACHE.put(cacheKey, new CachedFrame(frameData, remoteUrl, remoteLocation));
                    }
                }
                return Optional.of(frameData);
            }
        } catch (Exception ignored) {
            // Ignore parse errors
        }
        // Reached when buildFrameData returns null or when any exception is thrown while resolving
        // or parsing.
        return Optional.empty();
    }

    /**
     * Later keys override earlier ones: a tooltip_style preset supplies default colors, texture
     * and effect, then tooltip_frame replaces the texture and tooltip_effect replaces the effect.
     * For colors, tooltip_colors wins over tooltip_gradient, which wins over tooltip_border, and
     * whichever applies discards the preset colors.
     */
    private static CustomFrameData buildFrameData(CompoundTag tag) {
        String baseStyle = tag.getString("tooltip_style").toLowerCase().trim();
        
        String texture = null;
        String effect = null;
        java.util.List<String> colors = new java.util.ArrayList<>();
        Integer bgColor = null;

        if (!baseStyle.isEmpty()) {
            applyPresetDefaults(baseStyle, colors);
            // A remote URL keeps its case, since the image is looked up by the exact URL.
            texture = resolveTexture(baseStyle.startsWith("http://") || baseStyle.startsWith("https://")
                    ? tag.getString("tooltip_style").trim() : baseStyle);
            // A style without its own alias in resolveEffect is passed through lowercased, so the
            // style name also becomes the effect name.
            effect = resolveEffect(baseStyle);
        }

        if (tag.contains("tooltip_frame")) {
            texture = resolveTexture(tag.getString("tooltip_frame").trim());
        }
        
        if (tag.contains("tooltip_effect")) {
            effect = resolveEffect(tag.getString("tooltip_effect").trim());
        }

        if (tag.contains("tooltip_colors")) {
            colors.clear();
            net.minecraft.nbt.Tag cTag = tag.get("tooltip_colors");
            // A list tag contributes each element read as a string; any other value is taken with
            // getString and split on commas, dropping blank parts, so "FF0000, 00FF00" gives two
            // entries.
            if (cTag instanceof net.minecraft.nbt.ListTag list) {
                for (int i = 0; i < list.size(); i++) {
                    colors.add(list.getString(i));
                }
            } else {
                String raw = tag.getString("tooltip_colors");
                for (String part : raw.split(",")) {
                    if (!part.isBlank()) {
                        colors.add(part.trim());
                    }
                }
            }
        } else if (tag.contains("tooltip_gradient")) {
            colors.clear();
            String raw = tag.getString("tooltip_gradient");
            for (String part : raw.split(",")) {
                if (!part.isBlank()) {
                    colors.add(part.trim());
                }
            }
        } else if (tag.contains("tooltip_border")) {
            colors.clear();
            String borderStart = tag.getString("tooltip_border");
            String borderEnd = tag.contains("tooltip_border_end") ? tag.getString("tooltip_border_end") : borderStart;
            colors.add(borderStart);
            colors.add(borderEnd);
            colors.add(borderEnd);
        }

        // -1 marks the alpha as unset, and parseBgColor treats any value outside 0 to 100 the same
        // way; tooltip_bg wins over tooltip_background.
        int bgAlpha = tag.contains("tooltip_bg_alpha") ? tag.getInt("tooltip_bg_alpha") : -1;
        if (tag.contains("tooltip_bg")) {
            bgColor = parseBgColor(tag.getString("tooltip_bg"), bgAlpha);
        } else if (tag.contains("tooltip_background")) {
            bgColor = parseBgColor(tag.getString("tooltip_background"), bgAlpha);
        }

        String layout = tag.contains("tooltip_layout") ? tag.getString("tooltip_layout").trim() : null;
        String rating = tag.contains("tooltip_rating") ? tag.getString("tooltip_rating").trim() : null;
        String ratingColor = tag.contains("tooltip_rating_color") ? tag.getString("tooltip_rating_color").trim() : null;
        String corner = tag.contains("tooltip_corner") ? tag.getString("tooltip_corner").trim() : null;

        // Builds the JSON frame definition handed to CustomFrameLoader.parseFrame; each optional
        // property is added only when its value is set.
        JsonObject json = new JsonObject();
        json.addProperty("priority", 1000);
        
        // resolveTexture returns "none" for absent, disabled or not-yet-loaded textures, so this
        // check leaves the texture out in all those cases; the effect is likewise omitted when it
        // is null, none or disable.
        if (texture != null && !texture.equalsIgnoreCase("none") && !texture.equalsIgnoreCase("disable")) {
            json.addProperty("texture", texture);
        }
        
        if (effect != null && !effect.equalsIgnoreCase("none") && !effect.equalsIgnoreCase("disable")) {
            json.addProperty("specialEffect", effect);
        }
        json.addProperty("gradientType", "custom");
        // tooltip_border_type is copied verbatim; without it the border type defaults to
        // "gradient".
        json.addProperty("borderType", tag.contains("tooltip_border_type") ? tag.getString("tooltip_border_type") : "gradient");
        
        if (!colors.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (String c : colors) {
                // Colors are given a leading '#', so "FF0000" and "#FF0000" produce the same
                // entry.
                arr.add(c.startsWith("#") ? c : "#" + c);
            }
            json.add("gradientColors", arr);
        }
        
        if (bgColor != null) {
            json.addProperty("backgroundColor", bgColor);
        }

        if (layout != null && !layout.isEmpty()) {
            json.addProperty("tooltipLayout", layout);
        }
        if (rating != null && !rating.isEmpty()) {
            json.addProperty("itemRating", rating);
            json.addProperty("showRating", true);
        }
        if (ratingColor != null && !ratingColor.isEmpty()) {
            json.addProperty("colorItemRating", ratingColor);
        }
        // One tooltip_corner value sets both the inner frame corner type and the background corner
        // type.
        if (corner != null && !corner.isEmpty()) {
            json.addProperty("innerFrameCornerType", corner);
            json.addProperty("backgroundCornerType", corner);
        }

        return CustomFrameLoader.parseFrame(json);
    }

    /**
     * Copies only keys starting with tooltip_, and copies each value, so later changes to the
     * source tag cannot alter a stored key.
     */
    private static TooltipCacheKey createCacheKey(CompoundTag tag) {
        CompoundTag tooltipData = new CompoundTag();
        for (String key : tag.getAllKeys()) {
            if (key.startsWith("tooltip_")) {
                net.minecraft.nbt.Tag value = tag.get(key);
                if (value != null) {
                    tooltipData.put(key, value.copy());
                }
            }
        }
        return new TooltipCacheKey(tooltipData);
    }

    private static String getRemoteTextureUrl(CompoundTag tag) {
        String frameSource = null;
        if (tag.contains("tooltip_frame")) {
            frameSource = tag.getString("tooltip_frame").trim();
        } else if (tag.contains("tooltip_style")) {
            frameSource = tag.getString("tooltip_style").trim();
        }
        if (frameSource != null && (frameSource.startsWith("http://") || frameSource.startsWith("https://"))) {
            return frameSource;
        }
        return null;
    }

    /**
     * Resolution order: empty, none or disable give "none"; an http(s) URL gives the image cache's
     * location as a string, or "none" while the cache has none; input containing a colon is used
     * unchanged as a resource location; otherwise the lowercased name is looked up in
     * FRAME_TEXTURES.
     */
    private static String resolveTexture(String input) {
        if (input == null || input.isEmpty() || input.equalsIgnoreCase("none") || input.equalsIgnoreCase("disable")) return "none";
        if (input.startsWith("http://") || input.startsWith("https://")) {
            var remote = ClientRemoteImageCache.getInstance().getTexture(input);
            return remote != null ? remote.toString() : "none";
        }
        if (input.contains(":")) return input;
        String lower = input.toLowerCase();
        if (FRAME_TEXTURES.containsKey(lower)) {
            return FRAME_TEXTURES.get(lower);
        }
        // Unknown names follow the overlay naming pattern, so "Flowerpot" becomes
        // "tooltipoverhaul:textures/overlay/flowerpot_frame.png".
        return "tooltipoverhaul:textures/overlay/" + lower + "_frame.png";
    }

    /**
     * Maps alias names to effect names, so "fogo" gives "cinder" and any withered rose spelling
     * gives "magic_orbs"; unmatched input is returned lowercased and trimmed.
     */
    private static String resolveEffect(String input) {
        if (input == null || input.isEmpty()) return null;
        String lower = input.toLowerCase().trim();
        return switch (lower) {
            case "fire", "fogo" -> "cinder";
            case "ice", "gelo" -> "snowfall";
            case "stars_2" -> "stars";
            case "metal_shining_2" -> "steel_shining";
            case "moondust" -> "snowfall";
            case "withered_rose", "witheredrose", "wither_rose" -> "magic_orbs";
            default -> lower;
        };
    }

    /**
     * Only the seven preset groups below add colors, three each; any other preset, including frame
     * names such as "king", leaves the list unchanged.
     */
    private static void applyPresetDefaults(String preset, java.util.List<String> colors) {
        switch (preset) {
            case "withered_rose": case "witheredrose": case "wither_rose":
                colors.add("#581845"); // Roxo/Rosa sombrio
                colors.add("#2C061F"); // Vinho escuro
                colors.add("#0E0014"); // Fundo preto avermelhado
                break;
            case "halloween":
                colors.add("#FF7518"); // Laranja
                colors.add("#8B0000"); // Vermelho escuro
                colors.add("#1C0500"); // Fundo quase preto
                break;
            case "natal": case "christmas":
                colors.add("#E60000"); // Vermelho natal
                colors.add("#009933"); // Verde natal
                colors.add("#FFFFFF"); // Branco neve
                break;
            case "astral": case "galaxy": case "galaxia":
                colors.add("#9933FF"); // Roxo galáxia
                colors.add("#3366FF"); // Azul galáxia
                colors.add("#000033"); // Fundo azul noite
                break;
            case "void": case "vazio":
                colors.add("#2B0040"); // Roxo escuro void
                colors.add("#12001C"); // Preto roxo
                colors.add("#05000A"); // Fundo preto absoluto
                break;
            case "legendary": case "lendario":
                colors.add("#FFD700"); // Dourado lendário
                colors.add("#DAA520"); // Borda dourada
                colors.add("#B8860B"); // Sombra bronzeada
                break;
            case "epic": case "epico":
                colors.add("#AA00AA"); // Púrpura épico
                colors.add("#550055"); // Borda roxa
                colors.add("#220022"); // Fundo escuro épico
                break;
            default:
                break;
        }
    }

    /**
     * Strips an optional '#' and then an optional 0x prefix, parses the rest as hex, and scales
     * alphaPercent from 0–100 to a 0–255 alpha byte; returns null for empty or unparseable input.
     */
    public static Integer parseBgColor(String hex, int alphaPercent) {
        if (hex == null || hex.isEmpty()) return null;
        try {
            if (hex.startsWith("#")) {
                hex = hex.substring(1);
            }
            if (hex.startsWith("0x") || hex.startsWith("0X")) {
                hex = hex.substring(2);
            }

            long val = Long.parseLong(hex, 16);
            // Eight digits carry their own alpha, which a valid percentage replaces: "80112233"
            // with -1 stays 0x80112233, and with 100 it becomes 0xFF112233.
            if (hex.length() == 8) {
                if (alphaPercent >= 0 && alphaPercent <= 100) {
                    int alpha = (int) Math.round(alphaPercent * 255.0 / 100.0);
                    val = (val & 0x00FFFFFFL) | ((long) alpha << 24);
                }
                return (int) val;
            } else {
                // Any other length keeps only the low 24 bits and adds the alpha: "#112233" at 50
                // percent gives round(127.5) = 128, so 0x80112233, and with no valid percentage it
                // gives 0xF0112233.
                int alpha;
                if (alphaPercent >= 0 && alphaPercent <= 100) {
                    alpha = (int) Math.round(alphaPercent * 255.0 / 100.0);
                } else {
                    alpha = 0xF0; // Default alpha when no valid percentage is given
                }
                val = (val & 0x00FFFFFFL) | ((long) alpha << 24);
                return (int) val;
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Drops every cached frame, so the next resolveDynamicFrame call for each key rebuilds it.
     */
    public static void clearCache() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }
}
