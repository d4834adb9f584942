package net.lanraria.skins.mixin;

import dev.xylonity.tooltipoverhaul.client.frame.CustomFrameData;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.lanraria.client.tooltip.DynamicTooltipHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Safe mixin into Tooltip Overhaul's custom frame resolver.
 *
 * @Pseudo means the target mod is optional. If Tooltip Overhaul is missing, Mixin safely ignores this class.
 * A dynamic frame, when one resolves for the stack, replaces the stock lookup result.
 */
@Pseudo
@Mixin(targets = "dev.xylonity.tooltipoverhaul.client.frame.CustomFrameManager", remap = false)
public abstract class TooltipOverhaulDynamicFrameMixin {

    /**
     * Runs before the stock lookup. require = 0 lets the game load even when this method cannot be
     * found, so the dynamic frame is simply not applied in that case.
     */
    @Inject(
            method = "of(Lnet/minecraft/world/item/ItemStack;)Ljava/util/Optional;",
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            expect = 1
    )
    private static void lanraria$resolveDynamicCustomFrame(ItemStack stack, CallbackInfoReturnable<Optional<CustomFrameData>> cir) {
        // Empty or null stacks never get a dynamic frame and fall through to the stock lookup.
        if (stack == null || stack.isEmpty()) return;
        Optional<CustomFrameData> dynamic = DynamicTooltipHelper.resolveDynamicFrame(stack);
        // An empty result leaves the callback uncancelled, so the stock resolver still runs and
        // decides the frame.
        if (dynamic.isPresent()) {
            cir.setReturnValue(dynamic);
        }
    }
}
