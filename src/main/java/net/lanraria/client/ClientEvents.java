/*
 * Handles client-side game events. It hides some vanilla rendering and screens, rewrites tooltips
 * for banned items, item tiers and three effects looked up by registry id, forwards chat-screen
 * mouse input to browser overlays, and draws a red blood-moon tint and a pulsing anemia overlay.
 * Two static fields carry state between handlers: renderAnemiaOverlay eases anemiaOverlayStrength
 * every GUI frame, onClientTick advances anemiaCameraSwayTime, and onComputeCameraAngles combines
 * both into camera sway. Each tick also drains Uno key presses and steps hair physics, and logout
 * clears the client caches so nothing carries over to the next connection.
 */
package net.lanraria.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.GatherEffectScreenTooltipsEvent;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.lanraria.config.EffectsConfig;
import net.lanraria.ghost.capabilities.GhostAttachments;
import net.lanraria.ghost.capabilities.GhostData;
import net.lanraria.hair.client.model.HairPhysicsManager;
import net.lanraria.init.LanrariaModItems;
import net.lanraria.init.LanrariaModMobEffects;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Effects are identified only by registry id, so no classes from the other namespace are
     * needed; if no effect with that id is registered, the equality checks never match.
     */
    private static final ResourceLocation WICKED_EMPOWERMENT_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum", "wicked_empowerment");
    private static final ResourceLocation HOWLING_GALE_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum", "howling_gale");
    private static final ResourceLocation BURNING_FERVOR_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum", "burning_fervor");
    private static final ResourceLocation ANEMIA_OVERLAY_TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/gui/overlays/anemia_overlay.png");
    /**
     * Locale.ROOT keeps a dot as the decimal separator on every client locale; the 0.## pattern
     * drops trailing zeros and keeps at most two decimals, so 15.0 prints as 15 and 1.15 as 1.15.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    /**
     * Current anemia darkness, eased toward a target each GUI frame by renderAnemiaOverlay and
     * read by onComputeCameraAngles to scale the sway.
     */
    private static float anemiaOverlayStrength = 0.0F;
    /**
     * Phase for the sine and cosine sway terms; it advances only on ticks where the player has
     * anemia, so the sway freezes instead of resetting when the effect ends.
     */
    private static float anemiaCameraSwayTime = 0.0F;

    /**
     * Skips first-person rendering only for the hand whose stack is the void cigarette; the other
     * hand still renders.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        if (event.getItemStack().is(LanrariaModItems.VOID_CIGARETTE.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * Empties client-side caches and state holders on disconnect so data from one server or world
     * never shows after joining another; the remote image cache drops only its in-memory copy.
     */
    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientPaintingCache.getInstance().clear();
        net.lanraria.banitem.client.BanItemClientState.clear();
        CarryClientState.clear();
        net.lanraria.jade.client.JadePlayerNameClientState.clear();
        net.lanraria.itemtier.client.ItemTierClientState.clear();
        net.lanraria.client.particle.ParticleShapeClientManager.clear();
        net.lanraria.uno.client.UnoClientState.clear();
        net.lanraria.hair.client.ClientHairManager.clearCache();
        net.lanraria.hair.client.model.HairPhysicsManager.clear();
        net.lanraria.client.tooltip.DynamicTooltipHelper.clearCache();
        net.lanraria.client.tooltip.TooltipOverlayRenderer.clearCache();
        net.lanraria.client.remote.ClientRemoteImageCache.getInstance().clearMemory();
    }

    /**
     * Appends a red banned line; nothing is added while bypass is enabled, for empty stacks, or
     * for items whose id the ban state does not list.
     */
    @SubscribeEvent
    public static void onGatherItemTooltip(net.neoforged.neoforge.event.entity.player.ItemTooltipEvent event) {
        if (net.lanraria.banitem.client.BanItemClientState.isBypassEnabled()) return;
        
        net.minecraft.world.item.ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;

        net.minecraft.resources.ResourceLocation itemId = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId != null && net.lanraria.banitem.client.BanItemClientState.isBanned(itemId)) {
            event.getToolTip().add(net.minecraft.network.chat.Component.literal("§cItem Banido"));
        }
    }

    /**
     * Lowest priority puts the tier glyph line after lines added by other handlers; the whole
     * handler is skipped when the mod id checked below is loaded.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onGatherItemTierTooltip(net.neoforged.neoforge.event.entity.player.ItemTooltipEvent event) {
        if (net.neoforged.fml.ModList.get().isLoaded("tooltipoverhaul")) {
            return;
        }

        net.minecraft.world.item.ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;

        int tier = net.lanraria.itemtier.client.ItemTierClientState.getTier(stack);
        // Only tiers inside the inclusive configured range get a line, so any out-of-range value
        // from getTier leaves the tooltip unchanged.
        if (tier < net.lanraria.itemtier.ItemTierConfig.MIN_TIER || tier > net.lanraria.itemtier.ItemTierConfig.MAX_TIER) return;

        event.getToolTip().add(net.lanraria.itemtier.client.ItemTierGlyphs.create(tier));
    }

    /**
     * Lowest priority makes this run after other handlers, so the body replacement also removes
     * what they added. For each of the three effects whose nerf is enabled, the tooltip keeps its
     * first line and gets one blue line per changed attribute; other effects are untouched.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onGatherEffectScreenTooltips(GatherEffectScreenTooltipsEvent event) {
        MobEffectInstance effectInstance = event.getEffectInstance();
        ResourceLocation effectId = BuiltInRegistries.MOB_EFFECT.getKey(effectInstance.getEffect().value());

        if (effectId == null) {
            return;
        }

        List<Component> tooltip = event.getTooltip();
        // Amplifier is zero-based, so amplifier 1 gives level 2 and doubles every per-level value
        // below.
        int level = effectInstance.getAmplifier() + 1;

        // These three multipliers come straight from config and do not scale with level.
        if (WICKED_EMPOWERMENT_EFFECT_ID.equals(effectId) && EffectsConfig.ENABLE_MALUM_WICKED_EMPOWERMENT_NERF.get()) {
            replaceTooltipBody(tooltip);
            tooltip.add(createAttributeTooltip(
                EffectsConfig.MALUM_WICKED_EMPOWERMENT_ATTACK_KNOCKBACK_MULTIPLIER.get(),
                Attributes.ATTACK_KNOCKBACK.value().getDescriptionId()
            ));
            tooltip.add(createAttributeTooltip(
                EffectsConfig.MALUM_WICKED_EMPOWERMENT_MAX_HEALTH_MULTIPLIER.get(),
                Attributes.MAX_HEALTH.value().getDescriptionId()
            ));
            tooltip.add(createAttributeTooltip(
                EffectsConfig.MALUM_WICKED_EMPOWERMENT_ATTACK_DAMAGE_MULTIPLIER.get(),
                Attributes.ATTACK_DAMAGE.value().getDescriptionId()
            ));
            return;
        }

        if (HOWLING_GALE_EFFECT_ID.equals(effectId) && EffectsConfig.ENABLE_MALUM_HOWLING_GALE_NERF.get()) {
            replaceTooltipBody(tooltip);
            tooltip.add(createAttributeTooltip(
                EffectsConfig.MALUM_HOWLING_GALE_MOVEMENT_SPEED_PER_LEVEL.get() * level,
                Attributes.MOVEMENT_SPEED.value().getDescriptionId()
            ));
            tooltip.add(createAttributeTooltip(
                EffectsConfig.MALUM_HOWLING_GALE_ATTACK_SPEED_PER_LEVEL.get() * level,
                Attributes.ATTACK_SPEED.value().getDescriptionId()
            ));
            return;
        }

        // Block break speed is a fixed 0.2 per level: level 2 gives 0.4, shown as +40% plus the
        // attribute name and [x1.4].
        if (BURNING_FERVOR_EFFECT_ID.equals(effectId) && EffectsConfig.ENABLE_MALUM_BURNING_FERVOR_NERF.get()) {
            replaceTooltipBody(tooltip);
            tooltip.add(createAttributeTooltip(
                EffectsConfig.MALUM_BURNING_FERVOR_ATTACK_SPEED_PER_LEVEL.get() * level,
                Attributes.ATTACK_SPEED.value().getDescriptionId()
            ));
            tooltip.add(createAttributeTooltip(
                0.2D * level,
                Attributes.BLOCK_BREAK_SPEED.value().getDescriptionId()
            ));
        }
    }

    /**
     * Hides in-block screen overlays while the event's player is a ghost, reading the ghost
     * attachment on every such render.
     */
    @SubscribeEvent
    public static void onRenderBlockScreenEffect(RenderBlockScreenEffectEvent event) {
        Player player = event.getPlayer();
        GhostData ghostData = player.getData(GhostAttachments.GHOST_DATA);

        if (ghostData.isGhost()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.social.SocialInteractionsScreen) {
            // Blocks the social interactions screen and any screen extending it
            event.setCanceled(true);
        }
    }

    /**
     * While chat is open, a click over an active browser overlay is passed to it and canceled. The
     * loop does not stop at the first hit, so overlapping overlays all receive the same click.
     */
    @SubscribeEvent
    public static void onScreenMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.ChatScreen) {
            for (net.lanraria.menus.gui.BrowserScreen overlay : net.lanraria.menus.network.ClientHandler.getActiveOverlays()) {
                if (overlay.isMouseOver(event.getMouseX(), event.getMouseY())) {
                    overlay.mouseClicked(event.getMouseX(), event.getMouseY(), event.getButton());
                    event.setCanceled(true); // Prevent affecting chat input
                }
            }
        }
    }

    /**
     * Mirrors the press handler, so overlays under the cursor also get the release and the chat
     * screen sees neither.
     */
    @SubscribeEvent
    public static void onScreenMouseReleased(ScreenEvent.MouseButtonReleased.Pre event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.ChatScreen) {
            for (net.lanraria.menus.gui.BrowserScreen overlay : net.lanraria.menus.network.ClientHandler.getActiveOverlays()) {
                if (overlay.isMouseOver(event.getMouseX(), event.getMouseY())) {
                    overlay.mouseReleased(event.getMouseX(), event.getMouseY(), event.getButton());
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        // The ping key sends the hovered slot of the player's own inventory; the server reads the
        // stack itself.
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> screen
                && ModKeyMappings.PING_ITEM.matches(event.getKeyCode(), event.getScanCode())) {
            net.minecraft.world.inventory.Slot slot = screen.getSlotUnderMouse();
            // Only slots backed by the player's Inventory count, and getContainerSlot gives the
            // index inside that inventory rather than the menu's slot number.
            if (slot != null && slot.hasItem() && slot.container instanceof net.minecraft.world.entity.player.Inventory) {
                net.neoforged.neoforge.network.PacketDistributor.sendToServer(new net.lanraria.network.PingItemPacket(slot.getContainerSlot()));
            }
        }
    }

    /**
     * Feeds the mouse position to every overlay before the chat screen draws, so hover state is
     * current in the same frame.
     */
    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Pre event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.ChatScreen) {
            for (net.lanraria.menus.gui.BrowserScreen overlay : net.lanraria.menus.network.ClientHandler.getActiveOverlays()) {
                // Determine hovering state for browser overlay
                overlay.mouseMoved(event.getMouseX(), event.getMouseY());
            }
        }
    }

    /**
     * Draws in order: blood-moon tint, anemia overlay, Uno HUD, then browser overlays, so each
     * later layer sits on top of the earlier ones.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (BloodmoonClientState.shouldApplyScreenEffects()) {
            int width = mc.getWindow().getGuiScaledWidth();
            int height = mc.getWindow().getGuiScaledHeight();

            // The fill colour is ARGB: red at low alpha, a faint tint over the whole scaled
            // screen.
            event.getGuiGraphics().fill(0, 0, width, height, 0x22FF0000);
        }
        // Runs every GUI frame even without anemia, so the strength can ease back to zero after
        // the effect ends.
        renderAnemiaOverlay(mc, event.getGuiGraphics());

        // Render Uno HUD
        net.lanraria.uno.client.UnoHud.render(event.getGuiGraphics(),
                event.getPartialTick().getGameTimeDeltaTicks());

        // Only render 'no-UI' overlays if no screen (like inventory/chat) is open
        if (mc.screen == null) {
            // With a screen open, onRenderScreen draws the overlays instead, so each frame draws
            // them through one path only, above the screen.
            net.lanraria.menus.network.ClientHandler.renderOverlays(event.getGuiGraphics(),
                    event.getPartialTick().getGameTimeDeltaTicks());
        }
    }
    
    /**
     * Runs after a screen renders, which puts the browser overlays on top of it.
     */
    @SubscribeEvent
    public static void onRenderScreen(ScreenEvent.Render.Post event) {
        // Render overlays on top of the chat screen and others
        net.lanraria.menus.network.ClientHandler.renderOverlays(event.getGuiGraphics(), event.getPartialTick());
    }

    /**
     * Tick order: anemia sway, overlays, particle shapes, remote image cache, queued Uno presses,
     * then hair physics. Each while loop drains every queued click of its key, so rapid presses
     * are each handled once.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        MobEffectInstance anemia = mc.player != null ? mc.player.getEffect(LanrariaModMobEffects.ANEMIA) : null;
        if (anemia != null) {
            // Higher amplifiers sway faster: 0.045 per tick at amplifier 0, 0.069 at amplifier 2.
            anemiaCameraSwayTime += 0.045F + anemia.getAmplifier() * 0.012F;
        }
        net.lanraria.menus.network.ClientHandler.tickOverlays();
        net.lanraria.client.particle.ParticleShapeClientManager.tick();
        net.lanraria.client.remote.ClientRemoteImageCache.getInstance().tick();

        // === Uno Keybinds ===
        while (ModKeyMappings.UNO_PREVIOUS.consumeClick()) {
            // Previous and next move the selection only near a table; each drained press is
            // checked on its own.
            if (net.lanraria.uno.client.UnoClientState.isNearTable()) {
                net.lanraria.uno.client.UnoClientState.moveSelection(-1);
            }
        }
        while (ModKeyMappings.UNO_NEXT.consumeClick()) {
            if (net.lanraria.uno.client.UnoClientState.isNearTable()) {
                net.lanraria.uno.client.UnoClientState.moveSelection(1);
            }
        }
        while (ModKeyMappings.UNO_PLAY.consumeClick()) {
            // Play starts the game when a snapshot exists and reports it can start; otherwise it
            // plays the selected card, with no near-table check here, unlike
            // ClientProxy.playSelectedUnoCard.
            if (net.lanraria.uno.client.UnoClientState.snapshot() != null
                    && net.lanraria.uno.client.UnoClientState.snapshot().canStart()) {
                net.lanraria.uno.client.UnoClientState.start();
            } else {
                net.lanraria.uno.client.UnoClientState.playSelected();
            }
        }
        while (ModKeyMappings.UNO_DRAW.consumeClick()) {
            net.lanraria.uno.client.UnoClientState.drawOrPass();
        }
        while (ModKeyMappings.UNO_SHOUT.consumeClick()) {
            net.lanraria.uno.client.UnoClientState.shoutUno();
        }
        while (ModKeyMappings.UNO_LEAVE.consumeClick()) {
            net.lanraria.uno.client.UnoClientState.leave();
        }

        // Hair physics steps only while a level exists and the game is not paused; pausing leaves
        // the state untouched, while having no level drops all of it.
        if (mc.level != null && !mc.isPaused()) {
            for (Player player : mc.level.players()) {
                HairPhysicsManager.tickClientPlayer(player);
            }
            // Pruning runs after ticking, so states for players no longer in the level are removed
            // in the same tick.
            HairPhysicsManager.removeStatesForMissingPlayers(mc.level.players());
            HairPhysicsManager.cleanupOldEntries();
        } else if (mc.level == null) {
            HairPhysicsManager.clear();
        }
    }

    /**
     * Adds anemia sway on top of the computed camera angles; nothing changes without a player,
     * while paused, or without the effect.
     */
    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.isPaused()) {
            return;
        }

        MobEffectInstance anemia = mc.player.getEffect(LanrariaModMobEffects.ANEMIA);
        if (anemia == null) {
            return;
        }

        int level = anemia.getAmplifier() + 1;
        // The 0.1 floor keeps a slight sway between pulses, after the overlay has faded out.
        float overlayInfluence = Math.max(0.1F, anemiaOverlayStrength);
        // Three different frequencies keep yaw, pitch and roll out of step; amplitude grows
        // linearly with level, e.g. level 2 at strength 1 gives yaw up to 0.16 and roll up to
        // 0.56.
        float yawSway = (float) Math.sin(anemiaCameraSwayTime * 0.65F) * (0.08F * level) * overlayInfluence;
        float pitchSway = (float) Math.cos(anemiaCameraSwayTime * 0.48F) * (0.055F * level) * overlayInfluence;
        float rollSway = (float) Math.sin(anemiaCameraSwayTime * 0.31F) * (0.28F * level) * overlayInfluence;

        event.setYaw(event.getYaw() + yawSway);
        event.setPitch(event.getPitch() + pitchSway);
        event.setRoll(event.getRoll() + rollSway);
    }

    /**
     * Formats an additive fraction as a percent and as a multiplier, all in blue: 0.15 becomes
     * +15% followed by the translated attribute name and [x1.15].
     */
    private static Component createAttributeTooltip(double amount, String attributeDescriptionId) {
        String percentText = DECIMAL_FORMAT.format(amount * 100.0D);
        String multiplierText = DECIMAL_FORMAT.format(1.0D + amount);

        return Component.literal("+" + percentText + "% ")
            .withStyle(ChatFormatting.BLUE)
            .append(Component.translatable(attributeDescriptionId)
                .withStyle(ChatFormatting.BLUE))
            .append(Component.literal(" [x" + multiplierText + "]")
                .withStyle(ChatFormatting.BLUE));
    }

    /**
     * Keeps only the first tooltip line, removing the rest in place through a subList view of the
     * same list; lists of zero or one line are left as they are.
     */
    private static void replaceTooltipBody(List<Component> tooltip) {
        if (tooltip.size() > 1) {
            tooltip.subList(1, tooltip.size()).clear();
        }
    }

    /**
     * Computes a target darkness from a repeating pulse, eases the shared strength toward it, and
     * draws the overlay texture at that strength; below 0.01 it snaps to zero and draws nothing.
     */
    private static void renderAnemiaOverlay(Minecraft mc, GuiGraphics guiGraphics) {
        if (mc.player == null) {
            return;
        }

        MobEffectInstance anemia = mc.player.getEffect(LanrariaModMobEffects.ANEMIA);
        float targetStrength = 0.0F;

        if (anemia != null) {
            int level = anemia.getAmplifier() + 1;
            // The period shrinks 10 ticks per level but not below 30, and the window grows 4 per
            // level while staying shorter than the period: level 1 gives period 90 and window 22,
            // level 5 gives 50 and 38, level 8 gives 30 and 29.
            int period = Math.max(30, 100 - (level * 10));
            int activeWindow = Math.min(period - 1, 18 + (level * 4));
            int phase = Math.floorMod(mc.player.tickCount, period);
            // Progress runs 0 to 1 across the window; fadeIn reaches 1 at about 45% and fadeOut
            // starts falling after about 26%, giving a plateau. Level 1 at phase 5: progress 5/21
            // ≈ 0.24, fadeIn ≈ 0.52, fadeOut 1, shape ≈ 0.52.
            float pulseProgress = phase < activeWindow ? (float) phase / Math.max(1, activeWindow - 1) : 0.0F;
            float fadeIn = Math.min(1.0F, pulseProgress * 2.2F);
            float fadeOut = phase < activeWindow ? Math.min(1.0F, (1.0F - pulseProgress) * 1.35F) : 0.0F;
            float pulseShape = phase < activeWindow ? Math.min(fadeIn, fadeOut) : 0.0F;
            int remainingFadeTicks = 18;
            // Fades the overlay out over the effect's last 18 ticks: with 9 ticks left, strength
            // is halved.
            float durationFade = Math.min(1.0F, anemia.getDuration() / (float) remainingFadeTicks);
            // Base darkness is 0.58 at level 1 and rises 0.10 per level, capped at 0.92 from level
            // 5 on.
            float baseDarkness = Math.min(0.92F, 0.48F + (level * 0.10F));

            targetStrength = baseDarkness * pulseShape * durationFade;
        }

        // Strength rises faster than it falls: moving from 0 toward 0.5, the first step is 0.09,
        // while falling from 0.5 toward 0 the first step is 0.04.
        float smoothing = targetStrength > anemiaOverlayStrength ? 0.18F : 0.08F;
        anemiaOverlayStrength += (targetStrength - anemiaOverlayStrength) * smoothing;

        if (anemiaOverlayStrength < 0.01F) {
            anemiaOverlayStrength = 0.0F;
            return;
        }

        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();

        // With this blend the result is the destination times one minus the source colour, so
        // brighter texels darken the screen more, and setColor scales that by the strength.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
            GlStateManager.SourceFactor.ZERO,
            GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        );
        guiGraphics.setColor(anemiaOverlayStrength, anemiaOverlayStrength, anemiaOverlayStrength, anemiaOverlayStrength);
        guiGraphics.blit(ANEMIA_OVERLAY_TEXTURE, 0, 0, -90, 0.0F, 0.0F, width, height, width, height);
        // Colour, blend and depth state are restored at once; otherwise every later GUI draw in
        // this frame would be tinted and blended the same way.
        guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }
}
