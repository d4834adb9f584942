package net.lanraria.uno.game;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.uno.blockentity.UnoTableBlockEntity;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.network.CloseUnoScreenPacket;
import net.lanraria.uno.network.OpenUnoLobbyScreenPacket;
import net.lanraria.uno.network.UnoMatchSnapshotPacket;

import org.jetbrains.annotations.Nullable;

/**
 * Per-server registry of UNO matches. Each table holds at most one match and each player belongs to
 * at most one. After every accepted change the players get a fresh snapshot and the table block a
 * new projection; refused actions are explained in chat.
 */
public final class UnoMatchManager {
    /**
     * One manager per server. An entry stays until remove is called for that server, and later
     * calls to get build a new, empty manager.
     */
    private static final Map<MinecraftServer, UnoMatchManager> MANAGERS = new ConcurrentHashMap<>();
    /**
     * 8 blocks from the table's centre, squared; the client uses the same limit.
     */
    private static final double MAX_TABLE_DISTANCE_SQR = 64.0D;
    /**
     * The search covers a 17 by 17 by 17 cube around the player, which is 4913 positions per open.
     * The distance limit below then cuts it to a sphere.
     */
    private static final int TABLE_SEARCH_RADIUS = 8;
    /**
     * The table only shows public data, so its projection is the view of a player who holds no
     * hand.
     */
    private static final UUID TABLE_VIEWER = new UUID(0L, 0L);

    private final MinecraftServer server;
    /**
     * Each table maps to a live match. end() removes a match together with every member and viewer
     * pointing at its table.
     */
    private final Map<UnoTableKey, UnoMatch> matches = new HashMap<>();
    /**
     * A member's table always has an entry in matches, because leaveMatch reads matches.get(table)
     * without a null check. A player is never a member and a viewer at once.
     */
    private final Map<UUID, UnoTableKey> members = new HashMap<>();
    // Players who opened a lobby without joining it. They follow its roster until they join or
    // leave, or until the match starts.
    private final Map<UUID, UnoTableKey> viewers = new HashMap<>();
    /**
     * Only grows, and is pre-incremented, so the first match on this server is named "UNO #1".
     */
    private long matchCounter;
    /**
     * Shared by all tables and incremented before every apply, so each table sees strictly
     * increasing numbers starting at 1.
     */
    private long visualSequence;

    private UnoMatchManager(MinecraftServer server) {
        this.server = server;
    }

    public static UnoMatchManager get(MinecraftServer server) {
        return MANAGERS.computeIfAbsent(server, UnoMatchManager::new);
    }

    @Nullable
    public static UnoMatchManager getIfPresent(MinecraftServer server) {
        return MANAGERS.get(server);
    }

    public static void remove(MinecraftServer server) {
        MANAGERS.remove(server);
    }

    /**
     * Opens the player's own table, or else the nearest table within 8 blocks. A free table, or one
     * whose match is over, gets a new match hosted by the player. The lobby screen opens while the
     * match is still in its lobby.
     */
    public UnoActionResult open(ServerPlayer player) {
        UUID id = player.getUUID();
        // A member of a finished match is dropped first. They are then no longer bound to that
        // table, and the nearest table is looked up instead.
        if (members.containsKey(id) && matches.get(members.get(id)).phase() == UnoMatchPhase.FINISHED) {
            leaveMatch(id, name(player), player);
        }
        // A member always reopens their own table, even when another table is closer. The distance
        // check below still applies.
        UnoTableKey table = members.containsKey(id) ? members.get(id) : nearestTable(player);
        if (table == null || !isNear(player, table)) {
            return refuse(player, UnoActionError.TOO_FAR_FROM_TABLE);
        }
        UnoMatch match = matches.get(table);
        // A finished match with no member left bound to it is ended here, which also closes any
        // screens still following it, before a fresh match takes the table.
        if (match != null && match.phase() == UnoMatchPhase.FINISHED) {
            end(table);
            match = null;
        }
        if (match == null) {
            match = new UnoMatch("UNO #" + ++matchCounter, id, name(player), new Random());
            matches.put(table, match);
            // Removed from viewers before being added to members, so the player is never in both
            // maps.
            viewers.remove(id);
            members.put(id, table);
            publish(table, match, UnoVisualEvent.JOIN, id, name(player));
        } else if (match.contains(id)) {
            sendSnapshot(id, match, table);
        } else if (match.phase() == UnoMatchPhase.LOBBY) {
            // Replaces any lobby the player was following before, so joinLobby always targets the
            // last one opened.
            viewers.put(id, table);
            sendSnapshot(id, match, table);
        } else {
            return refuse(player, UnoActionError.MATCH_ALREADY_STARTED);
        }
        // The snapshot goes first: the lobby closes itself while the client has none.
        if (match.phase() == UnoMatchPhase.LOBBY) {
            PacketDistributor.sendToPlayer(player, new OpenUnoLobbyScreenPacket());
        }
        return UnoActionResult.accepted();
    }

    /**
     * Joins the lobby the player opened last.
     */
    public UnoActionResult joinLobby(ServerPlayer player) {
        UUID id = player.getUUID();
        // A member must leave their match before joining another, even a finished one.
        if (members.containsKey(id)) {
            return refuse(player, UnoActionError.ALREADY_IN_MATCH);
        }
        UnoTableKey table = viewers.get(id);
        UnoMatch match = table == null ? null : matches.get(table);
        if (match == null) {
            return refuse(player, UnoActionError.MATCH_NOT_FOUND);
        }
        // The distance is checked again here, since the player may have walked away since opening
        // the lobby.
        if (!isNear(player, table)) {
            return refuse(player, UnoActionError.TOO_FAR_FROM_TABLE);
        }
        // The match itself may still refuse, for example when the lobby is full or has started.
        // The player then stays a viewer.
        UnoActionResult result = match.join(id, name(player));
        if (!result.success()) {
            return refuse(player, result.error());
        }
        viewers.remove(id);
        members.put(id, table);
        publish(table, match, UnoVisualEvent.JOIN, id, name(player));
        return result;
    }

    public UnoActionResult start(ServerPlayer player) {
        return act(player, UnoVisualEvent.START, (match, id) -> match.start(id));
    }

    public UnoActionResult play(ServerPlayer player, int cardId, UnoCardColor color, long revision, UUID requestId) {
        return act(player, UnoVisualEvent.PLAY, (match, id) -> match.play(id, cardId, color, revision, requestId));
    }

    public UnoActionResult draw(ServerPlayer player, long revision, UUID requestId) {
        return act(player, UnoVisualEvent.DRAW, (match, id) -> match.draw(id, revision, requestId));
    }

    public UnoActionResult pass(ServerPlayer player, long revision, UUID requestId) {
        return act(player, UnoVisualEvent.PASS, (match, id) -> match.pass(id, revision, requestId));
    }

    public UnoActionResult chooseInitialColor(ServerPlayer player, UnoCardColor color, long revision, UUID requestId) {
        return act(player, UnoVisualEvent.COLOR, (match, id) -> match.chooseInitialColor(id, color, revision, requestId));
    }

    /**
     * Calls UNO or catches a player who forgot to; the whole match reads the outcome in chat.
     */
    public UnoActionResult shoutUno(ServerPlayer player) {
        UnoTableKey table = members.get(player.getUUID());
        UnoMatch match = table == null ? null : matches.get(table);
        if (match == null) {
            return refuse(player, UnoActionError.MATCH_NOT_FOUND);
        }
        if (!isNear(player, table)) {
            return refuse(player, UnoActionError.TOO_FAR_FROM_TABLE);
        }
        UnoMatch.UnoShoutResult shout = match.shoutUno(player.getUUID());
        switch (shout.type()) {
            // Nothing changed, so only the caller is told and no snapshot is sent.
            case IGNORED -> player.sendSystemMessage(Component.literal("§7[UNO] Não há UNO para gritar agora."));
            case CALLED_UNO -> {
                tell(match, "§6[UNO] " + shout.callerName() + " gritou UNO!");
                // State changed, so snapshots go out. NONE means the table refreshes without an
                // animation.
                publish(table, match, UnoVisualEvent.NONE, shout.callerId(), shout.callerName());
            }
            // The caught player draws two cards, so the table shows a draw towards them.
            case CHALLENGE_SUCCESS -> {
                tell(match, "§c[UNO] " + shout.callerName() + " pegou " + shout.targetName()
                        + " sem gritar UNO: +2 cartas!");
                publish(table, match, UnoVisualEvent.DRAW, shout.targetId(), shout.targetName());
            }
        }
        return UnoActionResult.accepted();
    }

    /**
     * The host removes another player. The revision must match the host's view, so a kick aimed at
     * an outdated roster is refused; the request id is not needed beyond that.
     */
    public UnoActionResult kick(ServerPlayer host, UUID targetId, long revision, UUID requestId) {
        UnoTableKey table = members.get(host.getUUID());
        UnoMatch match = table == null ? null : matches.get(table);
        if (match == null) {
            return refuse(host, UnoActionError.MATCH_NOT_FOUND);
        }
        // Only the host may kick. Checks run in this order, so a non-host learns NOT_HOST even
        // when their view is stale.
        if (!host.getUUID().equals(match.hostId())) {
            return refuse(host, UnoActionError.NOT_HOST);
        }
        if (match.revision() != revision) {
            return refuse(host, UnoActionError.STALE_VIEW);
        }
        if (!match.contains(targetId)) {
            return refuse(host, UnoActionError.NOT_IN_MATCH);
        }
        // The target may be offline. They then get no message and no close packet, and the LEAVE
        // event carries an empty name.
        ServerPlayer target = server.getPlayerList().getPlayer(targetId);
        if (target != null) {
            target.sendSystemMessage(Component.literal("§c[UNO] Você foi removido da partida por " + name(host) + "."));
        }
        UnoActionResult result = leaveMatch(targetId, target == null ? "" : name(target), target);
        return result.success() ? result : refuse(host, result.error());
    }

    /**
     * Leaves the player's match, a finished one too, or stops following a lobby.
     */
    public UnoActionResult leave(ServerPlayer player) {
        UUID id = player.getUUID();
        // Viewers are checked first. Since no viewer is also a member, this branch never skips a
        // match membership.
        if (viewers.remove(id) != null) {
            PacketDistributor.sendToPlayer(player, new CloseUnoScreenPacket());
            return UnoActionResult.accepted();
        }
        if (!members.containsKey(id)) {
            return refuse(player, UnoActionError.MATCH_NOT_FOUND);
        }
        UnoActionResult result = leaveMatch(id, name(player), player);
        return result.success() ? result : refuse(player, result.error());
    }

    /**
     * A player logging out leaves like /uno leave, with nothing sent to them.
     */
    public void disconnect(ServerPlayer player) {
        // The leave result is ignored, because there is no player left to tell.
        viewers.remove(player.getUUID());
        if (members.containsKey(player.getUUID())) {
            leaveMatch(player.getUUID(), name(player), null);
        }
    }

    /**
     * True for match members and for players following a lobby.
     */
    public boolean containsPlayer(UUID playerId) {
        return members.containsKey(playerId) || viewers.containsKey(playerId);
    }

    /**
     * Brings a loaded table up to date: the live match bound to it, or an empty table.
     */
    public void refreshOrClearTable(ServerLevel level, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof UnoTableBlockEntity entity)) {
            return;
        }
        // An immutable copy keeps the map key stable. Keys match by dimension and coordinates.
        UnoTableKey table = new UnoTableKey(level.dimension(), pos.immutable());
        UnoMatch match = matches.get(table);
        if (match == null) {
            entity.clearProjection();
        } else {
            // A plain refresh carries no actor, an empty name and no card.
            entity.apply(match.viewFor(TABLE_VIEWER, table), ++visualSequence, UnoVisualEvent.NONE, null, "", null);
        }
    }

    /**
     * Called when a table block is removed: the match played on it ends.
     */
    public void removeTable(ServerLevel level, BlockPos pos) {
        UnoTableKey table = new UnoTableKey(level.dimension(), pos.immutable());
        UnoMatch match = matches.get(table);
        if (match != null) {
            // The players are told while the match object is still at hand. end() then closes
            // their screens.
            tell(match, "§c[UNO] A mesa foi removida; a partida acabou.");
            end(table);
        }
    }

    /**
     * Runs one turn action of a member near their table and publishes it; a move that ends the
     * match is shown as WIN.
     */
    private UnoActionResult act(ServerPlayer player, UnoVisualEvent event, BiFunction<UnoMatch, UUID, UnoActionResult> action) {
        UUID id = player.getUUID();
        UnoTableKey table = members.get(id);
        UnoMatch match = table == null ? null : matches.get(table);
        if (match == null) {
            return refuse(player, UnoActionError.MATCH_NOT_FOUND);
        }
        if (!isNear(player, table)) {
            return refuse(player, UnoActionError.TOO_FAR_FROM_TABLE);
        }
        // A refused action leaves the match unchanged and is explained to the player only.
        UnoActionResult result = action.apply(match, id);
        if (!result.success()) {
            return refuse(player, result.error());
        }
        // A move that finishes the match is shown as WIN whatever action it was.
        publish(table, match, match.phase() == UnoMatchPhase.FINISHED ? UnoVisualEvent.WIN : event, id, name(player));
        return result;
    }

    /**
     * UnoMatch refuses to let anyone leave a finished match, so there only the membership is
     * dropped. The match ends once no member is left.
     */
    private UnoActionResult leaveMatch(UUID id, String name, @Nullable ServerPlayer closeFor) {
        // Precondition: the id is in members, which every caller checks. Otherwise table is null
        // and match.phase() throws.
        UnoTableKey table = members.get(id);
        UnoMatch match = matches.get(table);
        boolean finished = match.phase() == UnoMatchPhase.FINISHED;
        if (!finished) {
            UnoActionResult result = match.leave(id);
            if (!result.success()) {
                return result;
            }
        }
        members.remove(id);
        if (closeFor != null) {
            PacketDistributor.sendToPlayer(closeFor, new CloseUnoScreenPacket());
        }
        // When the last member leaves, the match ends even if it is still running. This scan is
        // linear in the number of members.
        if (!members.containsValue(table)) {
            end(table);
        } else if (!finished) {
            // Leaving can finish the match, for example by leaving a single player. That case is
            // shown as WIN. In a finished match others simply stay, and nothing is published.
            publish(table, match, match.phase() == UnoMatchPhase.FINISHED ? UnoVisualEvent.WIN : UnoVisualEvent.LEAVE, id, name);
        }
        return UnoActionResult.accepted();
    }

    /**
     * Sends every member, and the lobby's viewers, their own view, then updates the table block.
     * Viewers are let go once the match has left the lobby.
     */
    private void publish(UnoTableKey table, UnoMatch match, UnoVisualEvent event, @Nullable UUID actorId, String actorName) {
        for (UUID id : match.playerIds()) {
            sendSnapshot(id, match, table);
        }
        if (match.phase() == UnoMatchPhase.LOBBY) {
            // This only sends packets and never changes viewers, so iterating the map here is
            // safe.
            viewers.forEach((id, viewed) -> {
                if (viewed.equals(table)) {
                    sendSnapshot(id, match, table);
                }
            });
        } else {
            // Once play has begun, viewers can no longer join, so their screens are closed and
            // they are dropped.
            release(viewers, table);
        }
        UnoTableBlockEntity entity = tableEntity(table);
        if (entity != null) {
            UnoMatchView view = match.viewFor(TABLE_VIEWER, table);
            // After a play the card is on top of the discard pile.
            entity.apply(view, ++visualSequence, event, actorId, actorName,
                    event == UnoVisualEvent.PLAY ? view.topCard() : null);
        }
    }

    /**
     * Drops the match: its members and viewers get their screens closed and the table is cleared.
     */
    private void end(UnoTableKey table) {
        // The match is removed first. Its members then get their close packets while released.
        matches.remove(table);
        release(members, table);
        release(viewers, table);
        UnoTableBlockEntity entity = tableEntity(table);
        if (entity != null) {
            entity.clearProjection();
        }
    }

    private void release(Map<UUID, UnoTableKey> players, UnoTableKey table) {
        // Online players get a close packet as they are removed. Offline ones are just dropped.
        players.entrySet().removeIf(entry -> {
            if (!entry.getValue().equals(table)) {
                return false;
            }
            ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
            if (player != null) {
                PacketDistributor.sendToPlayer(player, new CloseUnoScreenPacket());
            }
            return true;
        });
    }

    private void sendSnapshot(UUID id, UnoMatch match, UnoTableKey table) {
        // Offline players are skipped and will get no snapshot until the next change.
        ServerPlayer player = server.getPlayerList().getPlayer(id);
        if (player != null) {
            PacketDistributor.sendToPlayer(player, UnoMatchSnapshotPacket.of(match.viewFor(id, table)));
        }
    }

    private void tell(UnoMatch match, String message) {
        for (UUID id : match.playerIds()) {
            ServerPlayer player = server.getPlayerList().getPlayer(id);
            if (player != null) {
                player.sendSystemMessage(Component.literal(message));
            }
        }
    }

    @Nullable
    private UnoTableBlockEntity tableEntity(UnoTableKey table) {
        ServerLevel level = server.getLevel(table.dimension());
        // Null when the dimension is not loaded or the block there is no longer a table.
        return level != null && level.getBlockEntity(table.pos()) instanceof UnoTableBlockEntity entity ? entity : null;
    }

    private static boolean isNear(ServerPlayer player, UnoTableKey table) {
        // Distance is measured to the block's centre. Standing 8 blocks straight out from the
        // centre gives 64, which still counts as near.
        return player.level().dimension().equals(table.dimension())
                && table.pos().distToCenterSqr(player.position()) <= MAX_TABLE_DISTANCE_SQR;
    }

    /**
     * The table block closest to the player, within 8 blocks of its centre.
     */
    @Nullable
    private static UnoTableKey nearestTable(ServerPlayer player) {
        Level level = player.level();
        BlockPos origin = player.blockPosition();
        BlockPos nearest = null;
        // Starting at the limit means only tables within 8 blocks are kept. With <=, the last of
        // several equally close tables wins.
        double nearestDistance = MAX_TABLE_DISTANCE_SQR;
        for (int dx = -TABLE_SEARCH_RADIUS; dx <= TABLE_SEARCH_RADIUS; dx++) {
            for (int dy = -TABLE_SEARCH_RADIUS; dy <= TABLE_SEARCH_RADIUS; dy++) {
                for (int dz = -TABLE_SEARCH_RADIUS; dz <= TABLE_SEARCH_RADIUS; dz++) {
                    BlockPos pos = origin.offset(dx, dy, dz);
                    double distance = pos.distToCenterSqr(player.position());
                    // The cheap distance test runs first, so block entities are looked up only for
                    // positions in range.
                    if (distance <= nearestDistance && level.getBlockEntity(pos) instanceof UnoTableBlockEntity) {
                        nearest = pos;
                        nearestDistance = distance;
                    }
                }
            }
        }
        return nearest == null ? null : new UnoTableKey(level.dimension(), nearest);
    }

    private static String name(ServerPlayer player) {
        return player.getGameProfile().getName();
    }

    private static UnoActionResult refuse(ServerPlayer player, UnoActionError error) {
        player.sendSystemMessage(Component.literal("§c[UNO] " + message(error)));
        return UnoActionResult.failure(error);
    }

    private static String message(UnoActionError error) {
        return switch (error) {
            // NONE maps to empty text, so refusing with NONE sends a bare prefix.
            case NONE -> "";
            case MATCH_NOT_FOUND -> "Partida não encontrada.";
            case NAME_INVALID -> "Nome de partida inválido.";
            case NAME_TAKEN -> "Já existe uma partida com esse nome.";
            case ALREADY_IN_MATCH -> "Você já está em uma partida.";
            case LOBBY_FULL -> "A mesa está cheia.";
            case MATCH_ALREADY_STARTED -> "A partida já começou.";
            case NOT_ENOUGH_PLAYERS -> "São necessários pelo menos 2 jogadores.";
            case NOT_HOST -> "Só o anfitrião pode fazer isso.";
            case NOT_IN_MATCH -> "Esse jogador não está na partida.";
            case NOT_YOUR_TURN -> "Não é a sua vez.";
            case INVALID_PHASE -> "Isso não pode ser feito agora.";
            case STALE_VIEW -> "A mesa mudou; tente de novo.";
            case CARD_NOT_OWNED -> "Essa carta não está na sua mão.";
            case CARD_NOT_PLAYABLE -> "Essa carta não pode ser jogada agora.";
            case ONLY_DRAWN_CARD_ALLOWED -> "Depois de comprar, só a carta comprada pode ser jogada.";
            case DRAW_FOUR_ILLEGAL -> "O +4 não pode ser jogado agora.";
            case COLOR_REQUIRED -> "Escolha uma cor.";
            case INVALID_COLOR -> "Cor inválida.";
            case DRAW_REQUIRED_BEFORE_PASS -> "Compre uma carta antes de passar.";
            case REQUEST_ALREADY_PROCESSED -> "Essa jogada já foi feita.";
            case TOO_FAR_FROM_TABLE -> "Você está longe demais da mesa.";
        };
    }
}
