/*
 * Widens the size Tooltip Overhaul computes so that the first tooltip line and the tier glyph fit
 * side by side; the height passes through unchanged and a width that is already large enough is
 * left alone. It uses the same tier lookup, 1-to-10 range and glyph as the draw-side tier mixin,
 * so the reserved space matches the glyph that gets drawn.
 */
package net.lanraria.skins.mixin;

import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import net.lanraria.itemtier.client.ItemTierClientState;
import net.lanraria.itemtier.client.ItemTierGlyphs;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Reserves enough tooltip width for the title plus the ItemTier glyph.
 *
 * Instead of replacing the Component nodes, we patch only the final width
 * returned by Tooltip Overhaul's TooltipSizeCalculator.
 */
@Pseudo
@Mixin(targets = "dev.xylonity.tooltipoverhaul.client.layout.TooltipSizeCalculator", remap = false)
public abstract class TooltipOverhaulSizeCalculatorMixin {

    /**
     * The context the calculator holds; shadowing it lets the injection read the stack,
     * components, font and padding.
     */
    @Shadow @Final private TooltipContext context;

    @Inject(
            method = "calculate()Lnet/minecraft/world/phys/Vec2;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            expect = 1
    )
    private void lanraria$ensureWidthForItemTier(CallbackInfoReturnable<Vec2> cir) {
        if (context == null) return;

        ItemStack stack = context.getStack();
        if (stack == null || stack.isEmpty()) return;

        int tier = ItemTierClientState.getTier(stack);
        if (tier < 1 || tier > 10) return;

        List<ClientTooltipComponent> components = context.getComponents();
        if (components == null || components.isEmpty()) return;

        Font font = context.getFont();
        Component glyph = ItemTierGlyphs.create(tier);

        int glyphW = font.width(glyph);
        // The first component is treated as the title line; the other lines are not measured here.
        int titleW = components.get(0).getWidth(font);
        int padX = context.getPaddingX();

        // Title plus glyph plus padding on both sides plus a fixed 12; for example, title 80,
        // glyph 9 and padX 4 give 80 + 9 + 8 + 12 = 109.
        int needed = titleW + glyphW + padX * 2 + 12;

        Vec2 sizes = cir.getReturnValue();
        // A null result is returned untouched, and the width is only ever raised, never lowered.
        if (sizes != null && sizes.x < needed) {
            cir.setReturnValue(new Vec2(needed, sizes.y));
        }
    }
}
