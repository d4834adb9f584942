/*
 * Draws the Uno overlay from the latest match snapshot held by UnoClientState. It shows a public
 * panel with turn and player rows, an animated fan of the local hand, a four-color wheel while a
 * color is being chosen, a key-binding bar, and a hint when the crosshair is on the table block.
 * render is the entry point: it calls the five drawing steps in a fixed order each frame, so later
 * steps draw over earlier ones. Per-card animation state is kept in a static map keyed by card id,
 * and the wheel's openness in a static float; both persist across frames until reset clears them.
 */
package net.lanraria.uno.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.lanraria.client.ModKeyMappings;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardValue;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;

import org.lwjgl.glfw.GLFW;

public final class UnoHud {
    /**
     * Upper bound on cards drawn at once; larger hands show a sliding window of this many cards
     * around the selected card.
     */
    private static final int MAX_VISIBLE_CARDS = 9;
    /**
     * Colors are ARGB, so the top byte is alpha; 0xD0 makes the panel partly see-through.
     */
    private static final int PANEL_BG = 0xD012161C;
    private static final int PANEL_EDGE = 0xFFDBB95B;
    private static final int TEXT = 0xFFF4F0E4;
    private static final int MUTED = 0xFFAAAEB7;
    /**
     * Eased on-screen state per card id. An entry is created the first time a card is drawn and
     * removed in renderHandFan once that id leaves the hand.
     */
    private static final Map<Integer, CardMotion> CARD_MOTIONS = new HashMap<>();
    /**
     * Ranges from 0 (closed) to 1 (fully open) and is eased toward its target every frame; it
     * scales both the spread and the size of the color cards.
     */
    private static float colorWheelOpen;

    private UnoHud() {
    }

    /**
     * Draws nothing when there is no snapshot or player, when any screen is open, when the GUI is
     * hidden, or when the player is not near the table.
     */
    public static void render(GuiGraphics graphics, float deltaTicks) {
        Minecraft minecraft = Minecraft.getInstance();
        UnoMatchSnapshotPacket snapshot = UnoClientState.snapshot();
        if (snapshot == null || minecraft.player == null || minecraft.screen != null || minecraft.options.hideGui
                || !UnoClientState.isNearTable()) {
            return;
        }

        // Capping the frame delta bounds each easing step: at dt 2 the position factor is 1 -
        // e^-1.1 ≈ 0.67, so a stalled frame jumps about two-thirds of the way instead of snapping.
        float dt = Mth.clamp(deltaTicks, 0.0F, 2.0F);
        renderPublicPanel(graphics, minecraft, snapshot);
        renderHandFan(graphics, minecraft, snapshot, dt);
        renderColorWheel(graphics, minecraft, snapshot, dt);
        renderControls(graphics, minecraft, snapshot);
        renderTableHint(graphics, minecraft, snapshot);
    }

    /**
     * Forgets all card animations and closes the wheel instantly, so the next render starts with
     * fresh slide-in motions.
     */
    public static void reset() {
        CARD_MOTIONS.clear();
        colorWheelOpen = 0.0F;
    }

    private static void renderPublicPanel(GuiGraphics graphics, Minecraft minecraft,
            UnoMatchSnapshotPacket snapshot) {
        int x = 80;
        int y = 8;
        // Width is at most 184 and shrinks to keep an 8 px right margin. Height is 37 plus 11 per
        // player row, so four players give 81 px.
        int width = Math.min(184, graphics.guiWidth() - x - 8);
        int height = 37 + snapshot.players().size() * 11;
        graphics.fill(x, y, x + width, y + height, PANEL_BG);
        graphics.renderOutline(x, y, width, height, PANEL_EDGE);
        // A 3 px stripe on the left shows the active color, or gray when there is none.
        int stripe = colorRgb(snapshot.activeColor());
        graphics.fill(x, y, x + 3, y + height, stripe);

        Component title = phaseTitle(snapshot);
        graphics.drawString(minecraft.font, title, x + 8, y + 6, TEXT, false);
        // The top card is drawn 1.35 times larger near the right edge. renderItem at -8,-8 centers
        // the 16 px item on the translated point, and z 25 lifts it above the panel fill.
        if (snapshot.topCard() != null) {
            ItemStack topCard = UnoClientState.stack(new UnoMatchSnapshotPacket.CardEntry(
                    -1, snapshot.topCard(), true, false));
            PoseStack pose = graphics.pose();
            pose.pushPose();
            pose.translate(x + width - 19, y + 17, 25.0F);
            pose.scale(1.35F, 1.35F, 1.0F);
            graphics.renderItem(topCard, -8, -8);
            pose.popPose();
        }

        // A positive direction gets the clockwise arrow; zero or negative gets the
        // counter-clockwise one.
        String direction = snapshot.direction() > 0 ? "↻" : "↺";
        // Falls back to "-" when the current player id matches no listed player.
        String currentName = snapshot.players().stream()
                .filter(player -> player.id().equals(snapshot.currentPlayerId()))
                .map(UnoMatchSnapshotPacket.PlayerEntry::name)
                .findFirst()
                .orElse("-");
        MutableComponent turnText = Component.literal(direction + " ").append(
                Component.translatable("lanraria.uno.screen.turn", currentName));
        // The § code colors the pending penalty red inside the same component.
        if (snapshot.pendingDrawPenalty() > 0) {
            turnText.append(" §c(+" + snapshot.pendingDrawPenalty() + ")");
        }
        graphics.drawString(minecraft.font, turnText, x + 8, y + 18, MUTED, false);

        UUID localId = minecraft.player.getUUID();
        // Rows start 32 px down and step 11 px, matching the height formula above.
        int rowY = y + 32;
        for (UnoMatchSnapshotPacket.PlayerEntry player : snapshot.players()) {
            boolean current = player.id().equals(snapshot.currentPlayerId());
            // Markers flag the current player (arrow), the host (star) and the local player (dot);
            // they can combine.
            String markers = (current ? "▶ " : "  ")
                    + (player.id().equals(snapshot.hostId()) ? "★ " : "")
                    + (player.id().equals(localId) ? "• " : "");
            MutableComponent line = Component.literal(markers + player.name() + "  ")
                    .append(Component.translatable("lanraria.uno.hud.cards", player.cardCount()));
            // A player who called UNO gets a gold tag. A player holding exactly one card without
            // having called it gets a red question tag.
            if (player.calledUno()) {
                line.append(" §6[UNO]");
            } else if (player.cardCount() == 1) {
                line.append(" §c[UNO?]");
            }
            graphics.drawString(minecraft.font, line, x + 8, rowY, current ? 0xFFFFDD72 : TEXT, false);
            rowY += 11;
        }
    }

    private static void renderHandFan(GuiGraphics graphics, Minecraft minecraft, UnoMatchSnapshotPacket snapshot,
            float dt) {
        List<UnoMatchSnapshotPacket.CardEntry> hand = snapshot.hand();
        if (hand.isEmpty()) {
            return;
        }

        // The selection is clamped into the hand, and the window is centered on it but held inside
        // the hand's bounds. With 15 cards and selection 12: visible is 9, first is clamp(8, 0, 6)
        // = 6, last is 15, and the selected card sits in slot 6.
        int selected = Mth.clamp(UnoClientState.selectedIndex(), 0, hand.size() - 1);
        int visible = Math.min(MAX_VISIBLE_CARDS, hand.size());
        int first = Mth.clamp(selected - visible / 2, 0, Math.max(0, hand.size() - visible));
        int last = first + visible;

        // For 9 visible cards centerSlot is 4. edge is kept at least 1 so that one or two cards
        // (centerSlot 0 or 0.5) never divide by zero or exaggerate the curve.
        float centerSlot = (visible - 1) * 0.5F;
        float edge = Math.max(1.0F, centerSlot);
        // At guiWidth 480 with 9 cards, scale is 444/252 ≈ 1.76 and spacing is 408/8 = 51, clamped
        // to 24.
        float baseScale = Math.min(1.85F, Math.max(1.25F, (graphics.guiWidth() - 36.0F) / (visible * 28.0F)));
        float spacing = Math.min(24.0F, Math.max(17.0F, (graphics.guiWidth() - 72.0F) / Math.max(1, visible - 1)));
        float baseY = graphics.guiHeight() - 43.0F;

        // Frame-rate independent easing factors
        float positionAlpha = 1.0F - (float) Math.exp(-0.55F * dt);
        float rotationAlpha = 1.0F - (float) Math.exp(-0.48F * dt);
        float scaleAlpha = 1.0F - (float) Math.exp(-0.70F * dt);

        // Non-selected cards are drawn first and the selected card last, so it lands on top
        // together with its higher z.
        for (int index = first; index < last; index++) {
            if (index != selected) {
                renderCard(graphics, hand.get(index), index - first, centerSlot, edge, baseScale, spacing, baseY,
                        false, positionAlpha, rotationAlpha, scaleAlpha);
            }
        }
        renderCard(graphics, hand.get(selected), selected - first, centerSlot, edge, baseScale, spacing, baseY,
                true, positionAlpha, rotationAlpha, scaleAlpha);

        // Pruning means a card id that comes back later starts a new slide-in instead of resuming
        // an old position.
        CARD_MOTIONS.keySet()
                .removeIf(cardId -> hand.stream().noneMatch(card -> card.id() == cardId.intValue()));

        UnoMatchSnapshotPacket.CardEntry selectedCard = hand.get(selected);
        graphics.drawCenteredString(minecraft.font, UnoClientState.stack(selectedCard).getHoverName(),
                graphics.guiWidth() / 2, graphics.guiHeight() - 96, TEXT);
        graphics.drawCenteredString(minecraft.font,
                Component.translatable("lanraria.uno.hud.position", selected + 1, hand.size()),
                graphics.guiWidth() / 2, graphics.guiHeight() - 15, MUTED);
    }

    private static void renderCard(GuiGraphics graphics, UnoMatchSnapshotPacket.CardEntry card, int localIndex,
            float centerSlot, float edge, float baseScale, float spacing, float baseY, boolean selected,
            float positionAlpha, float rotationAlpha, float scaleAlpha) {
        // slot is the offset from the fan's center and normalized runs from -1 to 1. At 9 cards,
        // local index 0 gives slot -4, normalized -1, a 15 px drop and -22° rotation; the selected
        // card is raised 15 px and kept upright.
        float slot = localIndex - centerSlot;
        float normalized = slot / edge;
        float targetX = graphics.guiWidth() * 0.5F + slot * spacing;
        float targetY = baseY + normalized * normalized * 15.0F - (selected ? 15.0F : 0.0F);
        float targetRotation = selected ? 0.0F : normalized * 22.0F;
        float targetScale = baseScale * (selected ? 1.18F : 1.0F);

        // A newly seen card starts 24 px below its target at 70% scale, so it rises and grows into
        // place.
        CardMotion motion = CARD_MOTIONS.computeIfAbsent(card.id(),
                ignored -> new CardMotion(targetX, targetY + 24.0F, targetRotation, targetScale * 0.70F));
        motion.x = Mth.lerp(positionAlpha, motion.x, targetX);
        motion.y = Mth.lerp(positionAlpha, motion.y, targetY);
        // wrapDegrees picks the shorter way round, so a card never spins nearly a full turn to
        // reach its angle.
        motion.rotation += Mth.wrapDegrees(targetRotation - motion.rotation) * rotationAlpha;
        motion.scale = Mth.lerp(scaleAlpha, motion.scale, targetScale);

        PoseStack pose = graphics.pose();
        pose.pushPose();
        // The selected card sits at z 40; the others use 20 plus their window index, so cards
        // further right overlap those to their left.
        pose.translate(motion.x, motion.y, selected ? 40.0F : 20.0F + localIndex);
        pose.mulPose(Axis.ZP.rotationDegrees(motion.rotation));
        pose.scale(motion.scale, motion.scale, 1.0F);
        graphics.renderItem(UnoClientState.stack(card), -8, -8);
        pose.popPose();
    }

    private static void renderColorWheel(GuiGraphics graphics, Minecraft minecraft,
            UnoMatchSnapshotPacket snapshot, float dt) {
        boolean choosing = UnoClientState.choosingColor();
        float target = choosing ? 1.0F : 0.0F;
        // Because openness eases back toward 0 once choosing ends, the wheel shrinks away over a
        // few frames and is skipped only below 0.02.
        colorWheelOpen += (target - colorWheelOpen) * (1.0F - (float) Math.exp(-0.60F * dt));
        if (colorWheelOpen < 0.02F) {
            return;
        }

        UnoCardColor[] colors = {UnoCardColor.RED, UnoCardColor.YELLOW, UnoCardColor.GREEN, UnoCardColor.BLUE};
        // drawFour selects the draw-four variant of each color item so the wheel matches the card
        // being played.
        boolean drawFour = UnoClientState.selectedCard() != null
                && UnoClientState.selectedCard().face().value() == UnoCardValue.WILD_DRAW_FOUR;
        // indexOf gives -1 when the selected color is not one of the four, and then no card is
        // raised or enlarged.
        int selectedIndex = Arrays.asList(colors).indexOf(UnoClientState.selectedColor());
        float centerX = graphics.guiWidth() * 0.5F;
        // Keeping the center at least 76 px down leaves the label, 52 px above it, at y 24 or
        // lower.
        float centerY = Math.max(76.0F, graphics.guiHeight() - 136.0F);

        for (int index = 0; index < colors.length; index++) {
            // Slots run from -1.5 to 1.5 at 31 px apart, multiplied by openness, so the cards
            // spread out from the center as the wheel opens.
            float slot = index - 1.5F;
            float normalized = slot / 1.5F;
            float x = centerX + slot * 31.0F * colorWheelOpen;
            float y = centerY + normalized * normalized * 10.0F - (index == selectedIndex ? 14.0F : 0.0F);
            float rotation = normalized * 20.0F;
            float scale = (index == selectedIndex ? 2.15F : 1.65F) * colorWheelOpen;

            PoseStack pose = graphics.pose();
            pose.pushPose();
            pose.translate(x, y, 70.0F + index);
            pose.mulPose(Axis.ZP.rotationDegrees(rotation));
            pose.scale(scale, scale, 1.0F);
            graphics.renderItem(UnoClientState.colorStack(colors[index], drawFour), -8, -8);
            pose.popPose();
        }

        graphics.drawCenteredString(minecraft.font,
                Component.translatable("lanraria.uno.hud.choose_color",
                        colorName(UnoClientState.selectedColor())),
                (int) centerX,
                (int) centerY - 52,
                colorRgb(UnoClientState.selectedColor()));
    }

    private static void renderControls(GuiGraphics graphics, Minecraft minecraft,
            UnoMatchSnapshotPacket snapshot) {
        // Once the match is finished, no key bar is drawn.
        if (snapshot.phase() == UnoMatchPhase.FINISHED) {
            return;
        }
        Component previous = formatKey(ModKeyMappings.UNO_PREVIOUS, "←");
        Component next = formatKey(ModKeyMappings.UNO_NEXT, "→");
        Component play = formatKey(ModKeyMappings.UNO_PLAY, "↑");
        // getString flattens the key label to plain text so the penalty count can be joined onto
        // it.
        Component draw = snapshot.pendingDrawPenalty() > 0
                ? Component.literal(formatKey(ModKeyMappings.UNO_DRAW, "↓").getString() + " +"
                        + snapshot.pendingDrawPenalty())
                : formatKey(ModKeyMappings.UNO_DRAW, "↓");
        Component leave = formatKey(ModKeyMappings.UNO_LEAVE, "X");
        // The translation key depends on whether a color is being chosen or passing is allowed;
        // the same five key labels are passed to each choice.
        MutableComponent line = Component.translatable(UnoClientState.choosingColor()
                        ? "lanraria.uno.hud.controls_color"
                        : snapshot.canPass() ? "lanraria.uno.hud.controls_pass_keys" : "lanraria.uno.hud.controls_keys",
                previous, next, play, draw, leave).copy();
        if (snapshot.canShoutUno()) {
            Component shout = formatKey(ModKeyMappings.UNO_SHOUT, "U");
            line.append("   ").append(shout).append(Component.literal(" §6UNO!"));
        }
        // The backing box is the text width plus 14 px padding, centered, from y 6 to 20.
        int width = minecraft.font.width(line) + 14;
        int center = graphics.guiWidth() / 2;
        graphics.fill(center - width / 2, 6, center + width / 2, 20, 0xB0101318);
        graphics.drawCenteredString(minecraft.font, line, center, 9, TEXT);
    }

    /**
     * The arrow keys are shown as arrow glyphs; any other binding, including mouse buttons, uses
     * the key's localized name.
     */
    private static Component formatKey(KeyMapping keyMapping, String fallbackArrow) {
        InputConstants.Key key = keyMapping.getKey();
        if (key.getType() == InputConstants.Type.KEYSYM) {
            int code = key.getValue();
            if (code == GLFW.GLFW_KEY_LEFT) return Component.literal("←");
            if (code == GLFW.GLFW_KEY_RIGHT) return Component.literal("→");
            if (code == GLFW.GLFW_KEY_UP) return Component.literal("↑");
            if (code == GLFW.GLFW_KEY_DOWN) return Component.literal("↓");
        }
        return keyMapping.getTranslatedKeyMessage();
    }

    private static void renderTableHint(GuiGraphics graphics, Minecraft minecraft,
            UnoMatchSnapshotPacket snapshot) {
        // The hint appears only while the crosshair targets the exact block position of this
        // match's table.
        if (!(minecraft.hitResult instanceof BlockHitResult hit)
                || snapshot.table() == null || !hit.getBlockPos().equals(snapshot.table().pos())) {
            return;
        }
        Component hint;
        // Order of cases: lobby, then pass allowed (penalty, playable drawn card, or plain pass),
        // then draw allowed, otherwise waiting on the current player.
        if (snapshot.phase() == UnoMatchPhase.LOBBY) {
            hint = snapshot.canStart()
                    ? Component.translatable("lanraria.uno.hud.hint_start")
                    : Component.translatable("lanraria.uno.hud.hint_lobby", snapshot.players().size());
        } else if (snapshot.canPass()) {
            if (snapshot.pendingDrawPenalty() > 0) {
                hint = Component.translatable("lanraria.uno.hud.hint_draw_penalty", snapshot.pendingDrawPenalty());
            } else {
                // A card that is newly drawn and playable switches the hint to offering to play it
                // instead of passing.
                boolean drawnPlayable = snapshot.hand().stream()
                        .anyMatch(c -> c.newlyDrawn() && c.playable());
                hint = drawnPlayable ? Component.translatable("lanraria.uno.hud.hint_drawn_playable") : Component.translatable("lanraria.uno.hud.hint_pass");
            }
        } else if (snapshot.canDraw()) {
            hint = snapshot.pendingDrawPenalty() > 0
                    ? Component.translatable("lanraria.uno.hud.hint_draw_penalty", snapshot.pendingDrawPenalty())
                    : Component.translatable("lanraria.uno.hud.hint_draw");
        } else {
            String current = snapshot.players().stream()
                    .filter(player -> player.id().equals(snapshot.currentPlayerId()))
                    .map(UnoMatchSnapshotPacket.PlayerEntry::name)
                    .findFirst()
                    .orElse("-");
            hint = Component.translatable("lanraria.uno.hud.hint_wait", current);
        }
        int center = graphics.guiWidth() / 2;
        int y = graphics.guiHeight() / 2 + 18;
        int width = minecraft.font.width(hint) + 12;
        graphics.fill(center - width / 2, y - 3, center + width / 2, y + 11, 0xB0101318);
        graphics.drawCenteredString(minecraft.font, hint, center, y, TEXT);
    }

    /**
     * Finished matches show the winner, or a generic finished title when the winner name is empty.
     * Lobbies show the player count, and running matches show the match name.
     */
    private static Component phaseTitle(UnoMatchSnapshotPacket snapshot) {
        if (snapshot.phase() == UnoMatchPhase.FINISHED) {
            return snapshot.winnerName().isEmpty()
                    ? Component.translatable("lanraria.uno.screen.finished")
                    : Component.translatable("lanraria.uno.screen.winner", snapshot.winnerName());
        }
        if (snapshot.phase() == UnoMatchPhase.LOBBY) {
            return Component.translatable("lanraria.uno.screen.lobby", snapshot.players().size());
        }
        return Component.literal(snapshot.matchName());
    }

    private static Component colorName(UnoCardColor color) {
        // Locale.ROOT keeps the lowercased enum name stable under any default locale, so RED
        // always maps to lanraria.uno.color.red.
        return Component.translatable("lanraria.uno.color." + color.name().toLowerCase(Locale.ROOT));
    }

    /**
     * A null color gives gray and COLORLESS gives white; the four playable colors have fixed ARGB
     * values.
     */
    private static int colorRgb(UnoCardColor color) {
        if (color == null) {
            return 0xFF777777;
        }
        return switch (color) {
            case RED -> 0xFFE74C3C;
            case YELLOW -> 0xFFF5C542;
            case GREEN -> 0xFF36B36A;
            case BLUE -> 0xFF3D7EF0;
            case COLORLESS -> 0xFFFFFFFF;
        };
    }

    /**
     * Holds one card's current eased position, angle and scale, mutated in place by renderCard
     * every frame.
     */
    private static final class CardMotion {
        private float x;
        private float y;
        private float rotation;
        private float scale;

        private CardMotion(float x, float y, float rotation, float scale) {
            this.x = x;
            this.y = y;
            this.rotation = rotation;
            this.scale = scale;
        }
    }
}
