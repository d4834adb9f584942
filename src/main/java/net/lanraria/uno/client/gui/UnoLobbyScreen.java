/*
 * Shows a lobby panel for a card match, built from UnoClientState.snapshot(). The left side is a
 * viewport with a rotatable player model, the right side is a roster of UnoMatch.MAX_PLAYERS
 * slots, and the buttons at the bottom depend on whether the local player is in the lobby and is
 * host. init builds the widgets from the current snapshot, onSnapshotUpdated throws them away and
 * rebuilds them, and render redraws the panel every frame from the snapshot. The panel geometry is
 * recomputed with the same numbers in init, mouseClicked and render, so a layout change must be
 * made in all three places. tick closes the screen once the player is no longer near the table.
 */
package net.lanraria.uno.client.gui;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.lanraria.uno.client.UnoClientState;
import net.lanraria.uno.game.UnoMatch;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;

/**
 * Lobby screen with a player preview panel and host controls.
 */
public class UnoLobbyScreen extends Screen {
    /**
     * The panel is centred on the screen with these sizes; for example, a 480-wide screen gives
     * left = (480 - 360) / 2 = 60.
     */
    private static final int PANEL_WIDTH = 360;
    private static final int PANEL_HEIGHT = 230;

    // Aesthetic colors
    private static final int BG_COLOR = 0xEE14161C;
    private static final int HEADER_COLOR = 0xFF1D222E;
    private static final int BORDER_COLOR = 0xFFDBB95B;
    private static final int VIEWPORT_BG = 0x88000000;
    private static final int VIEWPORT_BORDER = 0x44FFFFFF;

    /**
     * Accumulated by mouseDragged at 1.5 units per pixel and never wrapped. render converts it to
     * radians for a sine, so large values simply repeat.
     */
    private float previewRotationY = 0f;
    /**
     * Set only by a left click inside the viewport and cleared only by a left release, so drags
     * that start elsewhere do not rotate the model.
     */
    private boolean isDragging = false;
    private double lastMouseX = 0;

    /**
     * Kept across widget rebuilds. init replaces it only when it is unset or no longer matches a
     * roster entry.
     */
    private UUID selectedPlayerId;

    public UnoLobbyScreen() {
        super(Component.translatable("lanraria.uno.lobby.title"));
    }

    @Override
    protected void init() {
        var snapshot = UnoClientState.snapshot();
        // With no snapshot no widgets are added, and render also returns before drawing the panel.
        if (snapshot == null) return;

        Minecraft mc = Minecraft.getInstance();
        UUID localId = mc.player != null ? mc.player.getUUID() : null;
        boolean isHost = localId != null && localId.equals(snapshot.hostId());
        // When there is no local player, both flags are false, so the join/close layout is used.
        boolean inLobby = localId != null && snapshot.players().stream().anyMatch(p -> p.id().equals(localId));

        // Initialize selected player if unset or no longer in the lobby
        if (selectedPlayerId == null || snapshot.players().stream().noneMatch(p -> p.id().equals(selectedPlayerId))) {
            // Prefers the local player when they are in the lobby, then the first roster entry,
            // and otherwise null for an empty roster.
            selectedPlayerId = inLobby ? localId : (snapshot.players().isEmpty() ? null : snapshot.players().getFirst().id());
        }

        int left = (this.width - PANEL_WIDTH) / 2;
        int top = (this.height - PANEL_HEIGHT) / 2;

        int rightX = left + 140;
        int rightY = top + 34;
        int slotWidth = 208;
        int slotHeight = 28;
        int slotSpacing = 4;

        // Host-only kick buttons right inside each player slot
        for (int i = 0; i < snapshot.players().size(); i++) {
            var entry = snapshot.players().get(i);

            // Kick button for host
            if (isHost && !entry.id().equals(localId)) {
                // Slots are 32 apart (28 high plus 4 of spacing), and the +4 centres a 20-high
                // button in a 28-high slot. For example, i = 2 gives top + 34 + 64 + 4 = top +
                // 102.
                int btnY = rightY + i * (slotHeight + slotSpacing) + 4;
                // Copied into a per-iteration local so each button's lambda kicks its own player.
                UUID targetId = entry.id();
                // The x value rightX + 142 with width 62 puts the button's right edge 4 pixels
                // inside the slot's right edge at rightX + 208.
                this.addRenderableWidget(Button.builder(
                        Component.literal("§c✖ " + Component.translatable("lanraria.uno.lobby.kick").getString()),
                        b -> UnoClientState.kick(targetId)
                ).bounds(rightX + slotWidth - 66, btnY, 62, 20)
                        .tooltip(Tooltip.create(Component.translatable("lanraria.uno.lobby.kick")))
                        .build());
            }
        }

        // Bottom action buttons
        int bottomY = top + PANEL_HEIGHT - 26;
        // Each of the three layouts fills exactly the 208-pixel roster width: 110 + 4 + 94 in two
        // of them and 96 + 4 + 58 + 4 + 46 for the host.
        if (!inLobby) {
            Button joinBtn = Button.builder(Component.translatable("lanraria.uno.lobby.join"), b -> UnoClientState.joinLobby())
                    .bounds(rightX, bottomY, 110, 20).build();
            // A full roster leaves the join button visible but inactive, with a tooltip explaining
            // why.
            if (snapshot.players().size() >= UnoMatch.MAX_PLAYERS) {
                joinBtn.active = false;
                joinBtn.setTooltip(Tooltip.create(Component.translatable("lanraria.uno.lobby.full")));
            }
            this.addRenderableWidget(joinBtn);
            this.addRenderableWidget(Button.builder(Component.translatable("lanraria.uno.lobby.close"), b -> this.onClose())
                    .bounds(rightX + 114, bottomY, 94, 20).build());
        } else if (isHost) {
            // The host can start only with at least UnoMatch.MIN_PLAYERS entries; below that the
            // button stays inactive and shows the same message that render prints above the
            // buttons.
            boolean canStart = snapshot.players().size() >= UnoMatch.MIN_PLAYERS;
            Button startBtn = Button.builder(Component.translatable("lanraria.uno.lobby.start"), b -> UnoClientState.start())
                    .bounds(rightX, bottomY, 96, 20).build();
            startBtn.active = canStart;
            if (!canStart) {
                startBtn.setTooltip(Tooltip.create(Component.translatable("lanraria.uno.lobby.min_players")));
            }
            this.addRenderableWidget(startBtn);
            this.addRenderableWidget(Button.builder(Component.translatable("lanraria.uno.lobby.leave"), b -> UnoClientState.leave())
                    .bounds(rightX + 100, bottomY, 58, 20).build());
            this.addRenderableWidget(Button.builder(Component.translatable("lanraria.uno.lobby.close"), b -> this.onClose())
                    .bounds(rightX + 162, bottomY, 46, 20).build());
        } else {
            this.addRenderableWidget(Button.builder(Component.translatable("lanraria.uno.lobby.leave"), b -> UnoClientState.leave())
                    .bounds(rightX, bottomY, 110, 20).build());
            this.addRenderableWidget(Button.builder(Component.translatable("lanraria.uno.lobby.close"), b -> this.onClose())
                    .bounds(rightX + 114, bottomY, 94, 20).build());
        }
    }

    /**
     * Widgets must be cleared before init runs again, otherwise each update would stack duplicate
     * buttons. The selection and rotation fields survive the rebuild.
     */
    public void onSnapshotUpdated() {
        this.clearWidgets();
        this.init();
    }

    @Override
    public void tick() {
        super.tick();
        // Checked once per client tick, so leaving the table's range closes the lobby without any
        // extra input.
        if (!UnoClientState.isNearTable()) {
            this.onClose();
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int left = (this.width - PANEL_WIDTH) / 2;
        int top = (this.height - PANEL_HEIGHT) / 2;

        // Check if clicking within 3D preview region (Viewport)
        if (button == 0 && mouseX >= left + 8 && mouseX <= left + 132 && mouseY >= top + 32 && mouseY <= top + 186) {
            // These bounds match vpLeft..vpBottom in render. The click is consumed here, so
            // widgets never receive clicks inside the viewport.
            isDragging = true;
            lastMouseX = mouseX;
            return true;
        }

        // Check if clicking on a roster slot to select it
        int rightX = left + 140;
        int rightY = top + 34;
        int slotWidth = 208;
        int slotHeight = 28;
        int slotSpacing = 4;

        var snapshot = UnoClientState.snapshot();
        if (snapshot != null) {
            for (int i = 0; i < snapshot.players().size(); i++) {
                // Uses the same 32-pixel step as init and render, and the bounds are inclusive.
                // The 4-pixel gaps between slots select nothing.
                int sy = rightY + i * (slotHeight + slotSpacing);
                if (mouseX >= rightX && mouseX <= rightX + slotWidth && mouseY >= sy && mouseY <= sy + slotHeight) {
                    selectedPlayerId = snapshot.players().get(i).id();
                    // After selecting, the click is still passed to super so a kick button lying
                    // inside the slot also fires.
                    return super.mouseClicked(mouseX, mouseY, button);
                }
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Only the left button ends a drag, matching the left-button check that starts one.
        if (button == 0) isDragging = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDragging) {
            // For example, moving 20 pixels right adds 30 to the rotation. lastMouseX is reset
            // each time so only the new movement counts.
            previewRotationY += (float)(mouseX - lastMouseX) * 1.5f;
            lastMouseX = mouseX;
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // super.render draws the background and widgets first. The panel drawn below covers them,
        // which is why the widgets are drawn again at the end.
        super.render(graphics, mouseX, mouseY, partialTicks);

        var snapshot = UnoClientState.snapshot();
        if (snapshot == null) return;

        Minecraft mc = Minecraft.getInstance();
        UUID localId = mc.player != null ? mc.player.getUUID() : null;
        boolean isHost = localId != null && localId.equals(snapshot.hostId());
        // Recomputed every frame from the latest snapshot rather than cached from init.
        boolean inLobby = localId != null && snapshot.players().stream().anyMatch(p -> p.id().equals(localId));

        int left = (this.width - PANEL_WIDTH) / 2;
        int top = (this.height - PANEL_HEIGHT) / 2;

        // Main background
        graphics.fill(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, BG_COLOR);
        graphics.renderOutline(left, top, PANEL_WIDTH, PANEL_HEIGHT, BORDER_COLOR);

        // Header panel
        graphics.fill(left, top, left + PANEL_WIDTH, top + 26, HEADER_COLOR);
        graphics.fill(left, top + 25, left + PANEL_WIDTH, top + 26, BORDER_COLOR);
        graphics.drawString(font, Component.translatable("lanraria.uno.lobby.title"), left + 10, top + 8, 0xFFFFFFFF, true);

        String playerCountText = Component.translatable("lanraria.uno.lobby.players", snapshot.players().size()).getString();
        // Right-aligned: x = left + 360 - textWidth - 10, so the text ends 10 pixels inside the
        // panel edge.
        graphics.drawString(font, playerCountText, left + PANEL_WIDTH - font.width(playerCountText) - 10, top + 8, 0xFFFFDD72, false);

        // --- Render the Player Model Viewport Panel ---
        int vpLeft = left + 8;
        int vpTop = top + 32;
        int vpRight = left + 132;
        int vpBottom = top + 186;

        graphics.fill(vpLeft, vpTop, vpRight, vpBottom, VIEWPORT_BG);
        graphics.renderOutline(vpLeft, vpTop, vpRight - vpLeft, vpBottom - vpTop, VIEWPORT_BORDER);

        // Viewport overlay headers
        graphics.drawString(font, Component.translatable("lanraria.uno.lobby.preview"), vpLeft + 6, vpTop + 4, 0xFFE0E0E0, false);
        graphics.drawString(font, Component.translatable("lanraria.uno.lobby.drag_hint"), vpLeft + 6, vpTop + 15, 0xFFAAAAAA, false);

        // Render selected player skin in viewport
        // Attempt to get player from client level
        Player selectedRenderPlayer = null;
        String selectedPlayerName = "";
        boolean selectedIsHost = false;

        if (selectedPlayerId != null && mc.level != null) {
            // Returns null when the player is not loaded in the client world. The name and host
            // flag still come from the snapshot entry.
            selectedRenderPlayer = mc.level.getPlayerByUUID(selectedPlayerId);
            // Find profile details in snapshot
            for (var entry : snapshot.players()) {
                if (entry.id().equals(selectedPlayerId)) {
                    selectedPlayerName = entry.name();
                    selectedIsHost = entry.id().equals(snapshot.hostId());
                    break;
                }
            }
        }

        // When the fallback applies, the model shows the local player while the label keeps the
        // snapshot name if one was found. The local name is used only when no entry matched.
        if (selectedRenderPlayer == null) {
            // Fallback to local player if remote player not loaded in client world (e.g., outside render distance)
            if (mc.player != null) {
                selectedRenderPlayer = mc.player;
                if (selectedPlayerName.isEmpty()) {
                    selectedPlayerName = mc.player.getGameProfile().getName();
                    selectedIsHost = isHost;
                }
            }
        }

        if (selectedRenderPlayer != null) {
            // The model box runs from 20 pixels below the viewport top, clearing the two header
            // lines, down to 4 pixels above the viewport bottom.
            int vpFeetY = vpBottom - 4;
            int vpScale = 38;

            // Draw full-body player dynamic model with rotation
            InventoryScreen.renderEntityInInventoryFollowsMouse(
                    graphics,
                    vpLeft + 4, vpTop + 20, vpRight - 4, vpFeetY,
                    vpScale,
                    0.0625f,
                    // The model faces a point beside the box centre, 40 pixels at most, which rotates its viewing angle
                    (vpLeft + vpRight) / 2f + (float) Math.sin(previewRotationY * 0.01745f) * 40f,
                    (vpTop + 20 + vpFeetY) / 2f,
                    selectedRenderPlayer
            );
        }

        // Name label and title beneath preview
        if (!selectedPlayerName.isEmpty()) {
            // 62 is half the 124-pixel viewport width (132 - 8), so the label is centred under it.
            graphics.drawCenteredString(font, selectedPlayerName, vpLeft + 62, vpBottom + 6, 0xFFFFFFFF);
            if (selectedIsHost) {
                graphics.drawCenteredString(font, "§6★ " + Component.translatable("lanraria.uno.lobby.host").getString(), vpLeft + 62, vpBottom + 18, 0xFFFFDD72);
            }
        }

        // --- Render Player Roster List (Right column) ---
        int rightX = left + 140;
        int rightY = top + 34;
        int slotWidth = 208;
        int slotHeight = 28;
        int slotSpacing = 4;

        // Iterates over every possible slot rather than the roster size, so unfilled positions are
        // drawn as empty slots.
        for (int i = 0; i < UnoMatch.MAX_PLAYERS; i++) {
            int sy = rightY + i * (slotHeight + slotSpacing);
            boolean isSlotOccupied = i < snapshot.players().size();

            if (isSlotOccupied) {
                var entry = snapshot.players().get(i);
                boolean isEntrySelected = entry.id().equals(selectedPlayerId);
                boolean isEntryHost = entry.id().equals(snapshot.hostId());
                boolean isEntryLocal = localId != null && entry.id().equals(localId);

                // The selected entry gets a lighter fill and the gold border colour used for the
                // panel outline.
                int boxBg = isEntrySelected ? 0xDD2A3245 : 0xBB1B202A;
                int boxBorder = isEntrySelected ? 0xFFDBB95B : 0x55FFFFFF;

                graphics.fill(rightX, sy, rightX + slotWidth, sy + slotHeight, boxBg);
                graphics.renderOutline(rightX, sy, slotWidth, slotHeight, boxBorder);

                // Draw indicator
                graphics.drawString(font, "●", rightX + 6, sy + 10, 0xFF36B36A, false);

                // Name
                String nameDisplay = entry.name();
                graphics.drawString(font, nameDisplay, rightX + 16, sy + 10, 0xFFFFFFFF, false);

                // Badges
                int tagX = rightX + 16 + font.width(nameDisplay) + 4;
                // tagX moves right past each badge drawn, so the "you" badge follows the host
                // badge when both apply.
                if (isEntryHost) {
                    String hostBadge = "§6[★]";
                    graphics.drawString(font, hostBadge, tagX, sy + 10, 0xFFFFDD72, false);
                    tagX += font.width(hostBadge) + 3;
                }
                if (isEntryLocal) {
                    String youBadge = "§a" + Component.translatable("lanraria.uno.lobby.you").getString();
                    graphics.drawString(font, youBadge, tagX, sy + 10, 0xFF55FF55, false);
                }
            } else {
                graphics.fill(rightX, sy, rightX + slotWidth, sy + slotHeight, 0x4414161C);
                graphics.renderOutline(rightX, sy, slotWidth, slotHeight, 0x22FFFFFF);
                graphics.drawString(font, Component.translatable("lanraria.uno.lobby.empty_slot"), rightX + 10, sy + 10, 0xFF666B75, false);
            }
        }

        // Lobby status message beneath roster
        int bottomY = top + PANEL_HEIGHT - 26;
        // Only lobby members see a status line, placed 12 pixels above the bottom buttons; the
        // host gets either the minimum-players warning or the ready message.
        if (inLobby) {
            if (isHost) {
                if (snapshot.players().size() < UnoMatch.MIN_PLAYERS) {
                    graphics.drawString(font, Component.translatable("lanraria.uno.lobby.min_players"), rightX, bottomY - 12, 0xFFE74C3C, false);
                } else {
                    graphics.drawString(font, Component.translatable("lanraria.uno.lobby.ready_to_start"), rightX, bottomY - 12, 0xFF36B36A, false);
                }
            } else {
                graphics.drawString(font, Component.translatable("lanraria.uno.lobby.waiting_host"), rightX, bottomY - 12, 0xFFAAAEB7, false);
            }
        }

        // The buttons are drawn again over the panel, which covers the ones drawn by super.render.
        for (Renderable renderable : this.renderables) {
            renderable.render(graphics, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the lobby is open.
        return false;
    }
}
