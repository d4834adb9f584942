/*
 * Draws a full-screen black overlay whose opacity comes from a FadeTimeline driven by
 * ScreenFadePacket messages. At client setup, Bootstrap installs apply as the packet's client
 * handler. apply starts or reveals the fade on the shared static timeline using monotonic seconds.
 * The two render handlers sample the timeline every frame and fill the screen. Logging out
 * replaces the timeline so a fade cannot carry into the next session.
 */
package net.lanraria.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.lanraria.network.ScreenFadePacket;
import net.lanraria.transition.FadeTimeline;

/**
 * Renders the requested black fade on NeoForge's GUI layer after Vanilla has
 * drawn the world and HUD.
 */
@EventBusSubscriber(modid = "lanraria", value = Dist.CLIENT)
public final class ScreenFadeOverlay {
    /**
     * This timeline is shared by the packet handler, both render handlers and the logout handler.
     */
    private static FadeTimeline timeline = new FadeTimeline();

    private ScreenFadeOverlay() {
    }

    private static double now() {
        // nanoTime is monotonic, and the fade runs on real seconds rather than game ticks.
        return System.nanoTime() / 1_000_000_000.0D;
    }

    private static void apply(ScreenFadePacket packet) {
        // An enabled packet starts a full timed fade; a disabled one asks the timeline to reveal
        // over fadeInSeconds.
        if (packet.enabled()) {
            timeline.start(now(), packet.automatic(), packet.fadeOutSeconds(),
                    packet.holdSeconds(), packet.fadeInSeconds());
        } else {
            timeline.reveal(now(), packet.fadeInSeconds());
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onGui(RenderGuiEvent.Post event) {
        // While a screen is open, onScreen draws the fade instead. Skipping here stops the fill
        // from being drawn twice and doubling the darkness.
        if (Minecraft.getInstance().screen == null) {
            render(event.getGuiGraphics());
        }
    }

    /**
     * Also draws the fade over any open screen.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreen(ScreenEvent.Render.Post event) {
        render(event.getGuiGraphics());
    }

    private static void render(GuiGraphics graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return;
        }

        // A timeline alpha of 0.5 gives round(127.5) = 128, so the fill colour is 128 << 24, which
        // is black at about half opacity.
        int alpha = (int) Math.round(timeline.alpha(now()) * 255.0D);
        if (alpha <= 0) {
            return;
        }

        // Drain the GUI buffer before changing the global depth predicate.
        graphics.flush();
        graphics.pose().pushPose();
        // Lift the fill above the other GUI elements.
        graphics.pose().translate(0.0F, 0.0F, 10000.0F);
        RenderSystem.disableDepthTest();
        graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), alpha << 24);
        // The second flush draws the fill while depth testing is still off.
        graphics.flush();
        RenderSystem.enableDepthTest();
        graphics.pose().popPose();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        timeline = new FadeTimeline();
    }

    @EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Bootstrap {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Packets are routed to apply only after this hook runs at client setup.
            ScreenFadePacket.installClientHandler(ScreenFadeOverlay::apply);
        }
    }
}
