package net.lanraria.skins.mixin;

import dev.xylonity.tooltipoverhaul.client.render.TooltipContext;

import net.minecraft.world.phys.Vec2;
import net.lanraria.client.tooltip.TooltipOverlayRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Safe mixin for frames in TooltipOverhaul DefaultOverlay.
 *
 * We inject at HEAD and let TooltipOverlayRenderer draw the overlay; when it reports DELEGATE,
 * the stock rendering runs as usual.
 */
@Pseudo
@Mixin(targets = "dev.xylonity.tooltipoverhaul.client.style.overlay.DefaultOverlay", remap = false)
public abstract class TooltipOverhaulHDOverlayMixin {

    /**
     * Injected at HEAD so the replacement overlay can suppress the stock one. require = 0 keeps
     * loading from failing if the signature differs.
     */
    @Inject(
            method = "render(Ldev/xylonity/tooltipoverhaul/client/render/TooltipContext;Lnet/minecraft/world/phys/Vec2;)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0,
            expect = 1
    )
    private void lanraria$renderSafeOverlay(TooltipContext context, Vec2 position, CallbackInfo ci) {
        TooltipOverlayRenderer.OverlayResult result = TooltipOverlayRenderer.renderOverlay(context, position);
        // Any result other than DELEGATE means the overlay was handled here, so the stock render
        // is cancelled to avoid drawing twice.
        if (result != TooltipOverlayRenderer.OverlayResult.DELEGATE) {
            ci.cancel();
        }
    }
}
