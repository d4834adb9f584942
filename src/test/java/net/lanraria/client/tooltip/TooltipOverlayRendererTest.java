/*
 * Checks which OverlayResult TooltipOverlayRenderer.renderOverlay returns for a frame. DELEGATE
 * hands drawing to the stock overlay, RENDERED means the renderer drew the texture itself, and
 * SKIP draws nothing. render wraps a frame in a TooltipContext for an empty stack with no lines,
 * and renderTexture builds a frame whose JSON holds only a texture. Frames come either from
 * DynamicTooltipHelper or from textures registered in the texture manager.
 */
package net.lanraria.client.tooltip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.NativeImage;

import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameData;
import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;
import host.HostHarness;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec2;
import net.lanraria.client.tooltip.TooltipOverlayRenderer.OverlayResult;
import net.lanraria.config.RemoteImageConfig;

class TooltipOverlayRendererTest {
    @BeforeAll
    static void boot() throws Exception {
        new HostHarness();
    }

    private static OverlayResult render(CustomFrameData frame) {
        TooltipContext context = new TooltipContext(new GuiGraphics(), Minecraft.getInstance().font, ItemStack.EMPTY, List.of(),
                new Vec2(120, 40), 4, 4, frame);
        return TooltipOverlayRenderer.renderOverlay(context, new Vec2(10, 10));
    }

    private static OverlayResult renderTexture(String texture) {
        JsonObject json = new JsonObject();
        json.addProperty("texture", texture);
        return render(new CustomFrameData(json));
    }

    @Test
    void theHelpersFrameDecidesBetweenTheStockOverlayAndNone() {
        ItemStack stack = new ItemStack(Items.DIAMOND_SWORD);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString("tooltip_style", "fire"));
        // The fire style's bundled texture goes to the stock overlay, while frame none leaves no
        // texture and yields SKIP.
        assertEquals(OverlayResult.DELEGATE, render(DynamicTooltipHelper.resolveDynamicFrame(stack).orElseThrow()));

        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString("tooltip_frame", "none"));
        assertEquals(OverlayResult.SKIP, render(DynamicTooltipHelper.resolveDynamicFrame(stack).orElseThrow()));
        // A null context is answered with SKIP rather than an exception.
        assertEquals(OverlayResult.SKIP, TooltipOverlayRenderer.renderOverlay(null, new Vec2(0, 0)));
    }

    /** Bundled textures up to 132 px go to the stock overlay; larger ones are drawn here; remote ones wait for their image. */
    @Test
    void theTextureSizeAndSourceDecideTheResult() {
        // Registering the textures lets the renderer read their sizes. 192 by 576 is over 132 and
        // is drawn here, while 132 by 132 sits at the limit and is delegated.
        Minecraft.getInstance().getTextureManager().register(ResourceLocation.parse("lanraria:test/big_frame.png"),
                new DynamicTexture(new NativeImage(192, 576, false)));
        Minecraft.getInstance().getTextureManager().register(ResourceLocation.parse("lanraria:test/small_frame.png"),
                new DynamicTexture(new NativeImage(132, 132, false)));
        assertEquals(OverlayResult.RENDERED, renderTexture("lanraria:test/big_frame.png"));
        assertEquals(OverlayResult.DELEGATE, renderTexture("lanraria:test/small_frame.png"));
        // A resource location allows no spaces or upper case, so this texture cannot be parsed and
        // is skipped.
        assertEquals(OverlayResult.SKIP, renderTexture("Not A Path"));

        RemoteImageConfig.ENABLED.set(false);
        try {
            // With remote images disabled no image can arrive, so the URL frame is skipped. The
            // finally block restores the shared flag.
            assertEquals(OverlayResult.SKIP, renderTexture("https://example.invalid/f.png"));
        } finally {
            RemoteImageConfig.ENABLED.set(true);
        }
    }
}
