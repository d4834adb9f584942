/*
 * Client-to-server request for one UNO action, with the card, colour, expected view revision, a
 * request id and an optional target player. Factories fill unused fields with -1 or null, and the
 * constructor checks each action's shape, so a packet built by a factory or decoded from the wire
 * is well formed. On the server, handle queues the request on the main thread and sends it to the
 * matching method of that server's match manager.
 */
package net.lanraria.uno.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoClassicDeck;
import net.lanraria.uno.game.UnoMatchManager;

public record UnoActionPacket(UnoActionPacket.Action action, int cardId, UnoCardColor color, long revision, UUID requestId, UUID targetPlayerId) implements CustomPacketPayload {
    public static final Type<UnoActionPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("lanraria", "uno_action")
    );
    public static final StreamCodec<RegistryFriendlyByteBuf, UnoActionPacket> STREAM_CODEC = StreamCodec.of(
        UnoActionPacket::encode,
        UnoActionPacket::decode
    );

    /**
     * Validation runs in the compact constructor, so decode also goes through it, and malformed
     * wire data throws during decoding instead of reaching the manager.
     */
    public UnoActionPacket {
        if (action == null || requestId == null) {
            throw new IllegalArgumentException("UNO action and request id are required");
        }
        validateShape(action, cardId, color, targetPlayerId);
    }

    /**
     * Color may be null here, because the play check rejects only COLORLESS and not a missing
     * colour.
     */
    public static UnoActionPacket play(int cardId, UnoCardColor color, long revision) {
        return new UnoActionPacket(Action.PLAY, cardId, color, revision, UUID.randomUUID(), null);
    }

    /**
     * Covers actions that carry no card, colour or target. Passing PLAY, CHOOSE_INITIAL_COLOR or
     * KICK here fails the shape check.
     */
    public static UnoActionPacket simple(Action action, long revision) {
        return new UnoActionPacket(action, -1, null, revision, UUID.randomUUID(), null);
    }

    public static UnoActionPacket chooseColor(UnoCardColor color, long revision) {
        return new UnoActionPacket(Action.CHOOSE_INITIAL_COLOR, -1, color, revision, UUID.randomUUID(), null);
    }

    public static UnoActionPacket join(long revision) {
        return new UnoActionPacket(
            Action.JOIN, -1, null, revision, UUID.randomUUID(), null);
    }

    public static UnoActionPacket kick(UUID targetPlayerId, long revision) {
        return new UnoActionPacket(
            Action.KICK, -1, null, revision, UUID.randomUUID(), targetPlayerId);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * enqueueWork moves the call onto the main thread before the manager touches match state.
     * START, LEAVE, OPEN, JOIN and SHOUT_UNO ignore the revision and request id.
     */
    public static void handle(UnoActionPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                UnoMatchManager manager = UnoMatchManager.get(player.server);
                switch (packet.action) {
                    case PLAY -> manager.play(player, packet.cardId, packet.color, packet.revision, packet.requestId);
                    case DRAW -> manager.draw(player, packet.revision, packet.requestId);
                    case PASS -> manager.pass(player, packet.revision, packet.requestId);
                    case CHOOSE_INITIAL_COLOR -> manager.chooseInitialColor(player, packet.color, packet.revision, packet.requestId);
                    case START -> manager.start(player);
                    case LEAVE -> manager.leave(player);
                    case OPEN -> manager.open(player);
                    case JOIN -> manager.joinLobby(player);
                    case KICK -> manager.kick(player, packet.targetPlayerId, packet.revision, packet.requestId);
                    case SHOUT_UNO -> manager.shoutUno(player);
                }
            }
        });
    }

    /**
     * Writes the fields in a fixed order that decode must read back exactly. Enum ordinals go on
     * the wire, and a null colour is written as -1.
     */
    private static void encode(RegistryFriendlyByteBuf buffer, UnoActionPacket packet) {
        buffer.writeVarInt(packet.action.ordinal());
        buffer.writeVarInt(packet.cardId);
        buffer.writeVarInt(packet.color == null ? -1 : packet.color.ordinal());
        buffer.writeLong(packet.revision);
        buffer.writeUUID(packet.requestId);
        // A presence flag comes before the optional target UUID, because a UUID has no null form
        // on the wire.
        buffer.writeBoolean(packet.targetPlayerId != null);
        if (packet.targetPlayerId != null) {
            buffer.writeUUID(packet.targetPlayerId);
        }
    }

    private static UnoActionPacket decode(RegistryFriendlyByteBuf buffer) {
        int actionOrdinal = buffer.readVarInt();
        // The ordinal is bounds-checked before indexing values(), so an unknown action throws
        // IllegalArgumentException rather than ArrayIndexOutOfBoundsException.
        if (actionOrdinal < 0 || actionOrdinal >= Action.values().length) {
            throw new IllegalArgumentException("Invalid UNO action: " + actionOrdinal);
        }
        int cardId = buffer.readVarInt();
        int colorOrdinal = buffer.readVarInt();
        UnoCardColor color = null;
        // The value -1 decodes to a null colour and any lower value is rejected. For example, -1
        // gives null, 2 gives the third colour, and values() length or more throws.
        if (colorOrdinal < -1) {
            throw new IllegalArgumentException("Invalid UNO color: " + colorOrdinal);
        }
        if (colorOrdinal >= 0) {
            if (colorOrdinal >= UnoCardColor.values().length) {
                throw new IllegalArgumentException("Invalid UNO color: " + colorOrdinal);
            }
            color = UnoCardColor.values()[colorOrdinal];
        }
        long revision = buffer.readLong();
        UUID requestId = buffer.readUUID();
        UUID targetPlayerId = buffer.readBoolean() ? buffer.readUUID() : null;
        return new UnoActionPacket(Action.values()[actionOrdinal], cardId, color, revision, requestId, targetPlayerId);
    }

    /**
     * Fixes which fields each action may use. Anything outside the allowed pattern throws
     * IllegalArgumentException.
     */
    private static void validateShape(
        Action action,
        int cardId,
        UnoCardColor color,
        UUID targetPlayerId
    ) {
        switch (action) {
            // A card id must fall in 0 to CARD_COUNT - 1 with no target. For example, id 5 with a
            // null colour passes, while id 5 with COLORLESS throws.
            case PLAY -> {
                // Card ids index a 108-card deck
                if (cardId < 0 || cardId >= UnoClassicDeck.CARD_COUNT
                    || color == UnoCardColor.COLORLESS
                    || targetPlayerId != null) {
                    throw new IllegalArgumentException("Malformed UNO play action");
                }
            }
            // An initial colour must be a real colour, and the packet may not name a card or a
            // target.
            case CHOOSE_INITIAL_COLOR -> {
                if (cardId != -1 || color == null
                    || color == UnoCardColor.COLORLESS
                    || targetPlayerId != null) {
                    throw new IllegalArgumentException("Malformed UNO color action");
                }
            }
            // A kick names only its target, so the card id must be -1 and the colour null.
            case KICK -> {
                if (cardId != -1 || color != null || targetPlayerId == null) {
                    throw new IllegalArgumentException("Malformed UNO kick action");
                }
            }
            // Covers DRAW, PASS, START, LEAVE, OPEN, JOIN and SHOUT_UNO, which must leave every
            // optional field empty.
            default -> {
                if (cardId != -1 || color != null || targetPlayerId != null) {
                    throw new IllegalArgumentException("Malformed UNO simple action");
                }
            }
        }
    }

    /**
     * Ordinals are sent on the wire, so reordering or inserting constants changes how existing
     * packets decode.
     */
    public enum Action {
        PLAY,
        DRAW,
        PASS,
        CHOOSE_INITIAL_COLOR,
        START,
        LEAVE,
        OPEN,
        JOIN,
        KICK,
        SHOUT_UNO
    }
}
