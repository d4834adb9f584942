/*
 * Holds the client's copy of the latest match snapshot, plus local choices: which hand card is
 * selected, which color is highlighted, and which wild card is waiting for a color. Incoming
 * snapshots go through apply, which drops older revisions of the same match and keeps the
 * selection on the same card where it can. Input handlers read this shared static state, check
 * that the player is at the table, and send action packets. Each packet is stamped with the
 * current snapshot's revision. Playing a wild card takes two calls: the first marks it pending,
 * and the next sends it with the chosen color.
 */
package net.lanraria.uno.client;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.init.LanrariaModBlocks;
import net.lanraria.init.LanrariaModItems;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.client.gui.UnoLobbyScreen;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.network.UnoActionPacket;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;

public final class UnoClientState {
    /**
     * Null when no match is known; every input method returns early or sends nothing in that case.
     */
    private static UnoMatchSnapshotPacket snapshot;
    /**
     * May exceed the current hand size after a shrink; selectedCard clamps it when reading.
     */
    private static int selectedIndex;
    private static UnoCardColor selectedColor = UnoCardColor.RED;
    /**
     * Id of a colorless card waiting for a color choice, or -1 when none is pending; while set,
     * selection cycles colors instead of cards.
     */
    private static int pendingWildCardId = -1;

    private UnoClientState() {
    }

    public static void apply(UnoMatchSnapshotPacket newSnapshot) {
        // A snapshot is dropped only if it belongs to the same match (same name and table) and has
        // a lower revision; equal revisions and snapshots from a different match are always taken.
        if (snapshot != null && sameMatch(snapshot, newSnapshot) && newSnapshot.revision() < snapshot.revision()) {
            return;
        }
        // Read before replacing the snapshot so the selection can follow the same card id into the
        // new hand.
        Integer selectedCardId = selectedCard() == null ? null : selectedCard().id();
        snapshot = newSnapshot;
        if (newSnapshot.hand().isEmpty()) {
            selectedIndex = 0;
        } else {
            int preservedIndex = selectedCardId == null ? -1 : indexOfCard(selectedCardId);
            // If the card is gone, the old index is clamped: index 6 with a new 4-card hand
            // becomes 3.
            selectedIndex = preservedIndex >= 0 ? preservedIndex : Math.min(selectedIndex, newSnapshot.hand().size() - 1);
            // A newly drawn card overrides the preserved selection, so the first such card becomes
            // selected.
            for (int index = 0; index < newSnapshot.hand().size(); index++) {
                if (newSnapshot.hand().get(index).newlyDrawn()) {
                    selectedIndex = index;
                    break;
                }
            }
        }
        // Drops a pending wild whose card has left the hand, for example after it was played.
        if (pendingWildCardId >= 0 && indexOfCard(pendingWildCardId) < 0) {
            pendingWildCardId = -1;
        }
        if (newSnapshot.phase() == UnoMatchPhase.AFTER_DRAW) {
            UnoMatchSnapshotPacket.CardEntry drawn = newSnapshot.hand().stream()
                    .filter(UnoMatchSnapshotPacket.CardEntry::newlyDrawn)
                    .findFirst()
                    .orElse(null);
            // After a draw, a pending wild is cancelled unless it is the freshly drawn card
            // itself.
            if (drawn != null && drawn.id() != pendingWildCardId) {
                pendingWildCardId = -1;
            }
        }
        Minecraft mc = Minecraft.getInstance();
        // The lobby screen closes itself once the match leaves the LOBBY phase; otherwise it is
        // told to refresh.
        if (mc.screen instanceof UnoLobbyScreen lobbyScreen) {
            if (newSnapshot.phase() != UnoMatchPhase.LOBBY) {
                mc.setScreen(null);
            } else {
                lobbyScreen.onSnapshotUpdated();
            }
        }
    }

    /**
     * Same reset as clear, but also closes an open lobby screen.
     */
    public static void close() {
        snapshot = null;
        pendingWildCardId = -1;
        selectedColor = UnoCardColor.RED;
        selectedIndex = 0;
        UnoHud.reset();
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen instanceof UnoLobbyScreen) {
            mc.setScreen(null);
        }
    }

    /**
     * Resets state and the HUD without touching the current screen.
     */
    public static void clear() {
        snapshot = null;
        pendingWildCardId = -1;
        selectedColor = UnoCardColor.RED;
        selectedIndex = 0;
        UnoHud.reset();
    }

    public static UnoMatchSnapshotPacket snapshot() {
        return snapshot;
    }

    public static int selectedIndex() {
        return selectedIndex;
    }

    public static UnoMatchSnapshotPacket.CardEntry selectedCard() {
        if (snapshot == null || snapshot.hand().isEmpty()) {
            return null;
        }
        // Clamping keeps a stale selectedIndex in range, so this returns the last card instead of
        // throwing.
        return snapshot.hand().get(Math.min(selectedIndex, snapshot.hand().size() - 1));
    }

    /**
     * True only in the table's dimension, within 8 blocks of the block center (squared distance
     * 64), and while that block is still an Uno table; actions other than leave, join and kick
     * require this.
     */
    public static boolean isNearTable() {
        Minecraft minecraft = Minecraft.getInstance();
        if (snapshot == null || snapshot.table() == null || minecraft.player == null || minecraft.level == null) {
            return false;
        }
        return minecraft.level.dimension().equals(snapshot.table().dimension())
                && snapshot.table().pos().distToCenterSqr(minecraft.player.position()) <= 64
                && minecraft.level.getBlockState(snapshot.table().pos()).is(LanrariaModBlocks.UNO_TABLE.get());
    }

    public static void moveSelection(int amount) {
        if (snapshot == null) return;
        // During any color choice, the input cycles the four colors instead of the hand cards.
        if (pendingWildCardId >= 0 || snapshot.canChooseInitialColor()) {
            UnoCardColor[] colors = new UnoCardColor[]{UnoCardColor.RED, UnoCardColor.YELLOW, UnoCardColor.GREEN, UnoCardColor.BLUE};
            int current = Arrays.asList(colors).indexOf(selectedColor);
            // floorMod wraps both ways: from RED (index 0), amount -1 gives floorMod(-1, 4) = 3,
            // which is BLUE.
            selectedColor = colors[Math.floorMod(current + amount, colors.length)];
            playSelectionSound(1.25F);
        } else if (!snapshot.hand().isEmpty()) {
            // Wraps across the hand: index 4 of 5 plus 1 gives 0.
            selectedIndex = Math.floorMod(selectedIndex + amount, snapshot.hand().size());
            playSelectionSound(amount > 0 ? 1.08F : 0.92F);
        }
    }

    public static void playSelected() {
        if (snapshot == null || !isNearTable()) {
            return;
        }
        // Choosing the starting color takes priority over playing a card.
        if (snapshot.canChooseInitialColor()) {
            PacketDistributor.sendToServer(UnoActionPacket.chooseColor(selectedColor, snapshot.revision()));
            return;
        }
        UnoMatchSnapshotPacket.CardEntry card = selectedCard();
        // While a wild is pending, the pending card is played rather than the selected one, since
        // selection now cycles colors.
        if (pendingWildCardId >= 0) {
            int pendingIndex = indexOfCard(pendingWildCardId);
            if (pendingIndex < 0) {
                pendingWildCardId = -1;
                return;
            }
            card = snapshot.hand().get(pendingIndex);
        }
        if (card == null || !card.playable()) {
            return;
        }
        // First press on a playable colorless card only marks it pending and sends nothing; the
        // player then picks a color.
        if (card.face().color() == UnoCardColor.COLORLESS && pendingWildCardId < 0) {
            pendingWildCardId = card.id();
            return;
        }
        // A color is attached only to a wild that went through the pending step; normal cards send
        // null.
        UnoCardColor chosen = pendingWildCardId >= 0 ? selectedColor : null;
        pendingWildCardId = -1;
        PacketDistributor.sendToServer(UnoActionPacket.play(card.id(), chosen, snapshot.revision()));
    }

    public static void drawOrPass() {
        if (snapshot == null || !isNearTable()) {
            return;
        }
        // While choosing a wild's color, this cancels the choice instead of drawing or passing.
        if (pendingWildCardId >= 0) {
            pendingWildCardId = -1;
            return;
        }
        if (snapshot.canChooseInitialColor()) {
            return;
        }
        // Passing is preferred when both passing and drawing are allowed.
        if (snapshot.canPass()) {
            PacketDistributor.sendToServer(UnoActionPacket.simple(UnoActionPacket.Action.PASS, snapshot.revision()));
        } else if (snapshot.canDraw()) {
            PacketDistributor.sendToServer(UnoActionPacket.simple(UnoActionPacket.Action.DRAW, snapshot.revision()));
        }
    }

    public static void leave() {
        // Unlike play or draw, leaving does not require being near the table.
        if (snapshot != null) {
            PacketDistributor.sendToServer(UnoActionPacket.simple(UnoActionPacket.Action.LEAVE, snapshot.revision()));
        }
    }

    public static void start() {
        if (snapshot != null && snapshot.canStart() && isNearTable()) {
            PacketDistributor.sendToServer(UnoActionPacket.simple(UnoActionPacket.Action.START, snapshot.revision()));
        }
    }

    public static void shoutUno() {
        if (snapshot != null && isNearTable()) {
            PacketDistributor.sendToServer(UnoActionPacket.simple(UnoActionPacket.Action.SHOUT_UNO, snapshot.revision()));
        }
    }

    public static void openLobby() {
        Minecraft.getInstance().setScreen(new UnoLobbyScreen());
    }

    public static void joinLobby() {
        // Joining needs a known snapshot, since its revision is sent along.
        if (snapshot != null) {
            PacketDistributor.sendToServer(UnoActionPacket.join(snapshot.revision()));
        }
    }

    public static void kick(UUID targetPlayerId) {
        if (snapshot != null && targetPlayerId != null) {
            PacketDistributor.sendToServer(UnoActionPacket.kick(targetPlayerId, snapshot.revision()));
        }
    }

    public static boolean isLocalPlayerInLobby() {
        Minecraft mc = Minecraft.getInstance();
        // Membership is checked by matching the local player's UUID against the snapshot's player
        // list.
        return mc.player != null && snapshot != null
                && snapshot.players().stream().anyMatch(p -> p.id().equals(mc.player.getUUID()));
    }

    public static boolean isLocalPlayerHost() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && snapshot != null && mc.player.getUUID().equals(snapshot.hostId());
    }

    public static boolean choosingColor() {
        return pendingWildCardId >= 0 || (snapshot != null && snapshot.canChooseInitialColor());
    }

    public static UnoCardColor selectedColor() {
        return selectedColor;
    }

    public static ItemStack stack(UnoMatchSnapshotPacket.CardEntry card) {
        // Card item ids come from the face's registry path under the "lanraria" namespace.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("lanraria", card.face().registryPath());
        return new ItemStack(BuiltInRegistries.ITEM.get(id));
    }

    public static ItemStack colorStack(UnoCardColor color) {
        return new ItemStack(switch (color) {
            case RED -> LanrariaModItems.UNO_COLOR_RED.get();
            case YELLOW -> LanrariaModItems.UNO_COLOR_YELLOW.get();
            case GREEN -> LanrariaModItems.UNO_COLOR_GREEN.get();
            case BLUE -> LanrariaModItems.UNO_COLOR_BLUE.get();
            case COLORLESS -> LanrariaModItems.UNO_CARD_COLOR_PICK.get();
        });
    }

    /**
     * With drawFour false this falls back to the plain color or color-pick item.
     */
    public static ItemStack colorStack(UnoCardColor color, boolean drawFour) {
        if (!drawFour) {
            return colorStack(color);
        }
        return new ItemStack(switch (color) {
            case RED -> LanrariaModItems.UNO_PLUS_4_COLOR_RED.get();
            case YELLOW -> LanrariaModItems.UNO_PLUS_4_COLOR_YELLOW.get();
            case GREEN -> LanrariaModItems.UNO_PLUS_4_COLOR_GREEN.get();
            case BLUE -> LanrariaModItems.UNO_PLUS_4_COLOR_BLUE.get();
            case COLORLESS -> LanrariaModItems.UNO_CARD_PLUS_4.get();
        });
    }

    private static void playSelectionSound(float pitch) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) {
            minecraft.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, pitch);
        }
    }

    /**
     * Linear search by card id over the current hand; -1 means the card is absent or there is no
     * snapshot.
     */
    private static int indexOfCard(int cardId) {
        if (snapshot == null) {
            return -1;
        }
        for (int index = 0; index < snapshot.hand().size(); index++) {
            if (snapshot.hand().get(index).id() == cardId) {
                return index;
            }
        }
        return -1;
    }

    private static boolean sameMatch(UnoMatchSnapshotPacket first, UnoMatchSnapshotPacket second) {
        // Objects.equals lets two snapshots with a null table still count as the same match when
        // their names match.
        return first.matchName().equals(second.matchName()) && Objects.equals(first.table(), second.table());
    }

}
