/*
 * Turns tooltip keys in an item's custom data into a CustomFrameData through
 * DynamicTooltipHelper.resolveDynamicFrame, and the tests compare its JSON as text. A style
 * supplies defaults, and frame, effect, colour, background, layout, rating and corner keys
 * override them. Colours come from an explicit list, else a gradient, else the border keys.
 * Further tests cover background alpha from a percent, reuse of one frame for equal tooltip keys,
 * and remote frame images looked up in ClientRemoteImageCache by their exact URL.
 */
package net.lanraria.client.tooltip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameData;
import host.HostHarness;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.lanraria.client.remote.ClientRemoteImageCache;
import net.lanraria.config.RemoteImageConfig;

class DynamicTooltipHelperTest {
    @BeforeAll
    static void boot() throws Exception {
        new HostHarness();
    }

    private static ItemStack stack(Consumer<CompoundTag> keys) {
        ItemStack stack = new ItemStack(Items.DIAMOND_SWORD);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, keys);
        return stack;
    }

    private static String json(Consumer<CompoundTag> keys) {
        // An empty Optional becomes null, so a stack without a frame can be asserted directly.
        return DynamicTooltipHelper.resolveDynamicFrame(stack(keys)).map(frame -> frame.json().toString()).orElse(null);
    }

    @Test
    void theStyleGivesDefaultsThatFrameEffectAndColourKeysOverride() {
        // Custom data holding only item_tier yields no frame.
        assertNull(json(tag -> tag.putInt("item_tier", 3)));
        // "Fire" with a capital still finds the style, which fills in texture, effect, gradient
        // type and border type.
        assertEquals("{\"priority\":1000,\"texture\":\"tooltipoverhaul:textures/overlay/fire_frame.png\",\"specialEffect\":\"cinder\","
                + "\"gradientType\":\"custom\",\"borderType\":\"gradient\"}", json(tag -> tag.putString("tooltip_style", "Fire")));
        // Frame none drops the style's texture but keeps its effect and its three colours.
        assertEquals("{\"priority\":1000,\"specialEffect\":\"legendary\",\"gradientType\":\"custom\",\"borderType\":\"gradient\","
                + "\"gradientColors\":[\"#FFD700\",\"#DAA520\",\"#B8860B\"]}", json(tag -> {
                    tag.putString("tooltip_style", "legendary");
                    tag.putString("tooltip_frame", "none");
                }));
        // Frame withered_rose swaps the texture, and stars_2 becomes stars. The blank list entry
        // is skipped, # is added, and the list wins over tooltip_gradient. Background 101010 at 80
        // percent gets alpha 0.8 * 255 = 204 = 0xCC, and 0xCC101010 read as a signed int is
        // -871362544. One corner key sets both corner types.
        assertEquals("{\"priority\":1000,\"texture\":\"lanraria:textures/gui/tooltip/withered_rose_frame.png\",\"specialEffect\":\"stars\","
                + "\"gradientType\":\"custom\",\"borderType\":\"solid\",\"gradientColors\":[\"#ff0000\",\"#00ff00\"],"
                + "\"backgroundColor\":-871362544,\"tooltipLayout\":\"compact\",\"itemRating\":\"5 estrelas\",\"showRating\":true,"
                + "\"colorItemRating\":\"ffaa00\",\"innerFrameCornerType\":\"round\",\"backgroundCornerType\":\"round\"}", json(tag -> {
                    tag.putString("tooltip_style", "epic");
                    tag.putString("tooltip_frame", "withered_rose");
                    tag.putString("tooltip_effect", "stars_2");
                    tag.putString("tooltip_colors", "ff0000, ,#00ff00");
                    tag.putString("tooltip_gradient", "0000ff");
                    tag.putString("tooltip_border_type", "solid");
                    tag.putString("tooltip_bg", "101010");
                    tag.putInt("tooltip_bg_alpha", 80);
                    tag.putString("tooltip_layout", "compact");
                    tag.putString("tooltip_rating", "5 estrelas");
                    tag.putString("tooltip_rating_color", "ffaa00");
                    tag.putString("tooltip_corner", "round");
                }));
    }

    @Test
    void coloursComeFromAListThenAGradientThenTheBorder() {
        ListTag list = new ListTag();
        list.add(StringTag.valueOf("111111"));
        // A ListTag is read the same way as a comma-separated string.
        assertTrue(json(tag -> tag.put("tooltip_colors", list)).contains("\"gradientColors\":[\"#111111\"]"));
        assertTrue(json(tag -> {
            tag.putString("tooltip_gradient", "222222,333333");
            tag.putString("tooltip_border", "444444");
        }).contains("\"gradientColors\":[\"#222222\",\"#333333\"]"));
        // A border alone is repeated three times; with an end colour, the end fills the last two
        // slots.
        assertTrue(json(tag -> tag.putString("tooltip_border", "444444")).contains("\"gradientColors\":[\"#444444\",\"#444444\",\"#444444\"]"));
        assertTrue(json(tag -> {
            tag.putString("tooltip_border", "444444");
            tag.putString("tooltip_border_end", "555555");
        }).contains("\"gradientColors\":[\"#444444\",\"#555555\",\"#555555\"]"));
    }

    @Test
    void backgroundColoursTakeThePercentAsAlpha() {
        assertEquals(0xCC101010, DynamicTooltipHelper.parseBgColor("#101010", 80));
        // A negative percent keeps the default alpha 0xF0.
        assertEquals(0xF0101010, DynamicTooltipHelper.parseBgColor("101010", -1));
        // 101 lies outside the percent range, so the eight-digit value keeps its own alpha 0x80.
        // The 0x prefix is accepted.
        assertEquals(0x80112233, DynamicTooltipHelper.parseBgColor("0x80112233", 101));
        // 100 percent gives 0xFF, replacing the alpha 0x80 written in the value.
        assertEquals(0xFF112233, DynamicTooltipHelper.parseBgColor("80112233", 100));
        // Non-hex text gives null rather than a colour.
        assertNull(DynamicTooltipHelper.parseBgColor("zz", 50));
        assertNull(DynamicTooltipHelper.parseBgColor("", 50));
    }

    /** Frames are cached by their tooltip keys alone; a frame waiting for a remote image is not cached. */
    @Test
    void framesAreCachedByTheirTooltipKeysUnlessARemoteImageIsPending() {
        CustomFrameData fire = DynamicTooltipHelper.resolveDynamicFrame(stack(tag -> tag.putString("tooltip_style", "fire"))).orElseThrow();
        // item_tier is not part of the cache key, so the fire frame comes back as the same
        // instance. A layout key changes the key and builds a new frame.
        assertSame(fire, DynamicTooltipHelper.resolveDynamicFrame(stack(tag -> {
            tag.putString("tooltip_style", "fire");
            tag.putInt("item_tier", 2);
        })).orElseThrow());
        assertNotSame(fire, DynamicTooltipHelper.resolveDynamicFrame(stack(tag -> {
            tag.putString("tooltip_style", "fire");
            tag.putString("tooltip_layout", "badge");
        })).orElseThrow());

        // With remote images disabled, the URL frame stays pending without a texture. Each call
        // builds a fresh frame because pending frames are not cached. The finally block restores
        // the shared flag.
        RemoteImageConfig.ENABLED.set(false);
        try {
            ItemStack remote = stack(tag -> tag.putString("tooltip_frame", "https://example.invalid/f.png"));
            CustomFrameData pending = DynamicTooltipHelper.resolveDynamicFrame(remote).orElseThrow();
            assertTrue(!pending.json().has("texture"), pending::toString);
            assertNotSame(pending, DynamicTooltipHelper.resolveDynamicFrame(remote).orElseThrow());
        } finally {
            RemoteImageConfig.ENABLED.set(true);
        }
    }

    /** A style holding a remote URL is looked up by that URL as written, upper case included. */
    @Test
    void aRemoteStyleUrlKeepsItsCase() throws Exception {
        String url = "https://example.invalid/Frame.png";
        ClientRemoteImageCache cache = ClientRemoteImageCache.getInstance();
        // The call leaves an entry in the private map, which is found below by its url field.
        cache.getTexture(url, false);
        Field field = ClientRemoteImageCache.class.getDeclaredField("entries");
        field.setAccessible(true);
        Object entry = ((Map<?, ?>) field.get(cache)).values().stream()
                .filter(value -> url.equals(read(value, "url"))).findFirst().orElseThrow();
        Field texture = entry.getClass().getDeclaredField("texture");
        texture.setAccessible(true);
        // Writing a texture into the entry makes it look loaded. The style lookup below returns
        // this location only if it used the mixed-case URL unchanged.
        texture.set(entry, ResourceLocation.fromNamespaceAndPath("lanraria", "remote/frame"));
        // The regex keeps only the texture value from the JSON.
        assertEquals("lanraria:remote/frame", json(tag -> tag.putString("tooltip_style", url))
                .replaceAll(".*\"texture\":\"([^\"]*)\".*", "$1"));
    }

    /**
     * Reflection failures are rethrown unchecked so the helper can be used inside the stream
     * lambda.
     */
    private static Object read(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
