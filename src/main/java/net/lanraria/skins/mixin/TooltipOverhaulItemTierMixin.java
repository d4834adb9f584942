/*
 * Draws the item's tier glyph at the top-right of a Tooltip Overhaul tooltip, running after the
 * stock text render so it paints over whatever is already there. It reads the stack, font, tooltip
 * size, padding and graphics from the shared TooltipContext, and does nothing for a missing
 * context, an empty stack or a tier outside 1 to 10.
 */
package net.lanraria.skins.mixin;

import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import net.lanraria.itemtier.client.ItemTierClientState;
import net.lanraria.itemtier.client.ItemTierGlyphs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the item tier glyph (tiers 1-10) in the top-right corner of the tooltip.
 *
 * The glyph is drawn after the text instead of being added to the Component nodes.
 */
@Pseudo
@Mixin(targets = "dev.xylonity.tooltipoverhaul.client.style.text.DefaultText", remap = false)
public abstract class TooltipOverhaulItemTierMixin {
    @Inject(
            method = "render(Ldev/xylonity/tooltipoverhaul/client/render/TooltipContext;Lnet/minecraft/world/phys/Vec2;)V",
            at = @At("TAIL"),
            require = 0,
            expect = 1
    )
    private void lanraria$renderItemTierTopRight(TooltipContext context, Vec2 pos, CallbackInfo ci) {
        if (context == null) return;

        ItemStack stack = context.getStack();
        if (stack == null || stack.isEmpty()) return;

        int tier = ItemTierClientState.getTier(stack);
        if (tier < 1 || tier > 10) return;

        Component glyph = ItemTierGlyphs.create(tier);
        Font font = context.getFont();

        int glyphW = font.width(glyph);
        Vec2 tooltipSize = context.getTooltipSize();

        int padX = context.getPaddingX();
        int padY = context.getPaddingY();

        // Right-aligns the glyph inside the padding: with pos.x 100, width 150, padX 4 and a
        // 9-pixel glyph, x = 100 + 150 - 4 - 9 = 237; the int cast truncates fractional positions.
        int x = (int) (pos.x + tooltipSize.x - padX - glyphW);
        int y = (int) (pos.y + padY);

        GuiGraphics graphics = context.getGraphics();
        // Opaque white, drawn without a drop shadow.
        graphics.drawString(font, glyph, x, y, 0xFFFFFFFF, false);
    }
}
