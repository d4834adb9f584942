/*
 * Holds one player's view of a match and moves it from server to client. The static of() copies a
 * UnoMatchView field by field and rebuilds its players and hand as PlayerEntry and CardEntry
 * lists. STREAM_CODEC pairs encode with decode, and decode must read every field in exactly the
 * order encode writes it. On the client, handle passes each decoded packet to UnoClientDispatch.
 */
package net.lanraria.uno.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.game.UnoMatchView;
import net.lanraria.uno.game.UnoTableKey;

/**
 * Wire form of a UnoMatchView: one player's view of a match, sent by the server after every change.
 */
public record UnoMatchSnapshotPacket(
        String matchName,
        long revision,
        UnoMatchPhase phase,
        int direction,
        UnoCardColor activeColor,
        UnoCardFace topCard,
        UUID currentPlayerId,
        UUID hostId,
        String winnerName,
        List<PlayerEntry> players,
        List<CardEntry> hand,
        UnoTableKey table,
        boolean canDraw,
        boolean canPass,
        boolean canChooseInitialColor,
        boolean canStart,
        int pendingDrawPenalty,
        boolean canShoutUno
) implements CustomPacketPayload {
    public static final Type<UnoMatchSnapshotPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("lanraria", "uno_match_snapshot")
    );
    public static final StreamCodec<RegistryFriendlyByteBuf, UnoMatchSnapshotPacket> STREAM_CODEC = StreamCodec.of(
        UnoMatchSnapshotPacket::encode,
        UnoMatchSnapshotPacket::decode
    );

    /**
     * List.copyOf returns unmodifiable copies and throws NullPointerException on a null list or a
     * null entry, so both lists must be non-null, though either may be empty; later changes to the
     * caller's lists do not reach the packet.
     */
    public UnoMatchSnapshotPacket {
        players = List.copyOf(players);
        hand = List.copyOf(hand);
    }

    /**
     * Only the fields named here reach the wire: other players appear as id, name, card count and
     * UNO call, and only the hand carries card faces.
     */
    public static UnoMatchSnapshotPacket of(UnoMatchView view) {
        return new UnoMatchSnapshotPacket(
                view.matchName(), view.revision(), view.phase(), view.direction(), view.activeColor(),
                view.topCard(), view.currentPlayerId(), view.hostId(), view.winnerName(),
                view.players().stream()
                        .map(player -> new PlayerEntry(player.id(), player.name(), player.cardCount(), player.calledUno()))
                        .toList(),
                view.hand().stream()
                        .map(card -> new CardEntry(card.id(), card.face(), card.playable(), card.newlyDrawn()))
                        .toList(),
                view.table(), view.canDraw(), view.canPass(), view.canChooseInitialColor(), view.canStart(),
                view.pendingDrawPenalty(), view.canShoutUno());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(UnoMatchSnapshotPacket packet, IPayloadContext context) {
        UnoClientDispatch.handleSnapshot(packet, context);
    }

    /**
     * Nullable enums are written as ordinal or -1, nullable UUIDs and the table behind a presence
     * flag. Reordering the enums changes the meaning of packets.
     */
    private static void encode(RegistryFriendlyByteBuf buffer, UnoMatchSnapshotPacket packet) {
        buffer.writeUtf(packet.matchName);
        buffer.writeLong(packet.revision);
        // Phase is not nullable, so a null phase fails here with NullPointerException, and decode
        // refuses -1 for it.
        buffer.writeVarInt(packet.phase.ordinal());
        // Direction is written as a signed VarInt, so a negative value such as -1 reads back
        // unchanged.
        buffer.writeVarInt(packet.direction);
        // A null color or top card is written as -1. Decode passes nullable true for both, so -1
        // reads back as null.
        buffer.writeVarInt(packet.activeColor == null ? -1 : packet.activeColor.ordinal());
        buffer.writeVarInt(packet.topCard == null ? -1 : packet.topCard.ordinal());
        writeNullableUUID(buffer, packet.currentPlayerId);
        writeNullableUUID(buffer, packet.hostId);
        // Both strings go through writeUtf, so matchName and winnerName must be non-null.
        buffer.writeUtf(packet.winnerName);
        // Each list is written as a count followed by that many entries with their fields in a
        // fixed order; decode loops over the same count and reads the fields in the same order.
        buffer.writeVarInt(packet.players.size());
        for (PlayerEntry player : packet.players) {
            buffer.writeUUID(player.id());
            buffer.writeUtf(player.name());
            buffer.writeVarInt(player.cardCount());
            buffer.writeBoolean(player.calledUno());
        }
        buffer.writeVarInt(packet.hand.size());
        for (CardEntry card : packet.hand) {
            buffer.writeVarInt(card.id());
            // Hand faces are never null here: decode reads them with nullable false, so -1 would
            // be rejected.
            buffer.writeVarInt(card.face().ordinal());
            buffer.writeBoolean(card.playable());
            buffer.writeBoolean(card.newlyDrawn());
        }
        // A presence flag comes before the table; then the dimension id is written as text and the
        // position is packed by asLong, which BlockPos.of unpacks.
        buffer.writeBoolean(packet.table != null);
        if (packet.table != null) {
            buffer.writeUtf(packet.table.dimension().location().toString());
            buffer.writeLong(packet.table.pos().asLong());
        }
        buffer.writeBoolean(packet.canDraw);
        buffer.writeBoolean(packet.canPass);
        buffer.writeBoolean(packet.canChooseInitialColor);
        buffer.writeBoolean(packet.canStart);
        buffer.writeVarInt(packet.pendingDrawPenalty);
        buffer.writeBoolean(packet.canShoutUno);
    }

    private static UnoMatchSnapshotPacket decode(RegistryFriendlyByteBuf buffer) {
        String matchName = buffer.readUtf();
        long revision = buffer.readLong();
        // An out-of-range phase ordinal throws IllegalArgumentException, which fails the whole
        // decode.
        UnoMatchPhase phase = byOrdinal(UnoMatchPhase.values(), buffer.readVarInt(), false);
        int direction = buffer.readVarInt();
        UnoCardColor activeColor = byOrdinal(UnoCardColor.values(), buffer.readVarInt(), true);
        UnoCardFace topCard = byOrdinal(UnoCardFace.values(), buffer.readVarInt(), true);
        UUID currentPlayerId = readNullableUUID(buffer);
        UUID hostId = readNullableUUID(buffer);
        String winnerName = buffer.readUtf();
        // Sizes come from the network, so the lists grow as entries are read instead of being
        // allocated up front.
        int playerCount = buffer.readVarInt();
        List<PlayerEntry> players = new ArrayList<>();
        for (int index = 0; index < playerCount; index++) {
            players.add(new PlayerEntry(buffer.readUUID(), buffer.readUtf(), buffer.readVarInt(), buffer.readBoolean()));
        }
        int cardCount = buffer.readVarInt();
        List<CardEntry> hand = new ArrayList<>();
        for (int index = 0; index < cardCount; index++) {
            hand.add(new CardEntry(buffer.readVarInt(), byOrdinal(UnoCardFace.values(), buffer.readVarInt(), false),
                    buffer.readBoolean(), buffer.readBoolean()));
        }
        UnoTableKey table = null;
        if (buffer.readBoolean()) {
            // ResourceLocation.parse throws on a malformed dimension id, so a bad table entry also
            // fails the decode.
            table = new UnoTableKey(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(buffer.readUtf())),
                    BlockPos.of(buffer.readLong()));
        }
        // Java evaluates arguments left to right, so the six trailing reads fill canDraw, canPass,
        // canChooseInitialColor, canStart, pendingDrawPenalty and canShoutUno in the order encode
        // wrote them; reordering these arguments would swap fields.
        return new UnoMatchSnapshotPacket(matchName, revision, phase, direction, activeColor, topCard,
                currentPlayerId, hostId, winnerName, players, hand, table, buffer.readBoolean(), buffer.readBoolean(),
                buffer.readBoolean(), buffer.readBoolean(), buffer.readVarInt(), buffer.readBoolean());
    }

    /**
     * -1 reads as null where null is allowed; any other ordinal outside the enum is rejected.
     */
    private static <E extends Enum<E>> E byOrdinal(E[] values, int ordinal, boolean nullable) {
        // For example, byOrdinal(UnoCardColor.values(), -1, true) returns null, while the same
        // call with nullable false reaches the range check below and throws.
        if (nullable && ordinal == -1) {
            return null;
        }
        // With an array of length 4, ordinals 0 to 3 are accepted; 4 fails because 4 >= length,
        // and -2 fails because it is below 0.
        if (ordinal < 0 || ordinal >= values.length) {
            throw new IllegalArgumentException("Invalid UNO snapshot ordinal: " + ordinal);
        }
        return values[ordinal];
    }

    private static void writeNullableUUID(RegistryFriendlyByteBuf buffer, UUID id) {
        // The flag goes first so readNullableUUID knows whether a 16-byte UUID follows; a null id
        // costs only the flag.
        buffer.writeBoolean(id != null);
        if (id != null) {
            buffer.writeUUID(id);
        }
    }

    private static UUID readNullableUUID(RegistryFriendlyByteBuf buffer) {
        return buffer.readBoolean() ? buffer.readUUID() : null;
    }

    public record PlayerEntry(UUID id, String name, int cardCount, boolean calledUno) {
    }

    /**
     * id is the card's index in the deck; the HUD builds entries with id -1 for cards that are
     * only shown, such as the top of the discard pile.
     */
    public record CardEntry(int id, UnoCardFace face, boolean playable, boolean newlyDrawn) {
    }
}
