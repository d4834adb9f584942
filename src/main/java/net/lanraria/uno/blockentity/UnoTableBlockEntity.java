/*
 * Holds a snapshot of an UNO match on a table block. apply copies a match view and the latest
 * visual event into it, and clearProjection resets it; both mark the block changed and send a
 * block update. Match fields go into saved data, while the visual event is added only to the
 * update tag that clients receive. When the block loads on the server, it asks UnoMatchManager to
 * refresh or clear the table at its position.
 */
package net.lanraria.uno.blockentity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.init.LanrariaModBlockEntities;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.game.UnoMatchManager;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.game.UnoMatchView;
import net.lanraria.uno.game.UnoVisualEvent;

import org.jetbrains.annotations.Nullable;

public final class UnoTableBlockEntity extends BlockEntity {
    private UnoMatchPhase phase = UnoMatchPhase.LOBBY;
    private UnoCardFace topCard;
    private UnoCardColor activeColor;
    /**
     * Direction is kept at 1 or -1; loadAdditional turns any other stored value into 1.
     */
    private int direction = 1;
    private int playerCount;
    private String currentPlayerName = "";
    private String winnerName = "";
    private UUID currentPlayerId;
    private int pendingDrawPenalty;

    /**
     * Visual event fields describe the latest animated action and are never written to saved data;
     * they travel only in the update tag.
     */
    private long visualSequence;
    private UnoVisualEvent visualEvent = UnoVisualEvent.NONE;
    private UUID visualPlayerId;
    private String visualPlayerName = "";
    private UnoCardFace visualCard;

    public UnoTableBlockEntity(BlockPos pos, BlockState state) {
        super(LanrariaModBlockEntities.UNO_TABLE.get(), pos, state);
    }

    /**
     * Overwrites every field in one step, then marks the block changed and pushes a full block
     * update so clients get the new update tag. A null player name becomes an empty string,
     * keeping the string fields non-null.
     */
    public void apply(
            UnoMatchView view,
            long visualSequence,
            UnoVisualEvent visualEvent,
            UUID visualPlayerId,
            String visualPlayerName,
            UnoCardFace visualCard) {
        this.phase = view.phase();
        this.topCard = view.topCard();
        this.activeColor = view.activeColor();
        this.direction = view.direction();
        this.playerCount = view.players().size();
        // The current player's name is looked up by id among the view's players; if none matches,
        // including when there is no current player, the name stays empty.
        this.currentPlayerName = view.players().stream()
                .filter(player -> player.id().equals(view.currentPlayerId()))
                .map(UnoMatchView.PlayerView::name)
                .findFirst()
                .orElse("");
        this.winnerName = view.winnerName();
        this.currentPlayerId = view.currentPlayerId();
        this.pendingDrawPenalty = view.pendingDrawPenalty();

        this.visualSequence = visualSequence;
        this.visualEvent = visualEvent;
        this.visualPlayerId = visualPlayerId;
        this.visualPlayerName = visualPlayerName == null ? "" : visualPlayerName;
        this.visualCard = visualCard;

        this.setChanged();
        // level is null until the block entity is placed in a world, so in that case only the
        // changed flag is set.
        if (this.level != null) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    /**
     * Returns every field to its fresh-table value, including the visual sequence, and pushes the
     * same update as apply.
     */
    public void clearProjection() {
        this.phase = UnoMatchPhase.LOBBY;
        this.topCard = null;
        this.activeColor = null;
        this.direction = 1;
        this.playerCount = 0;
        this.currentPlayerName = "";
        this.winnerName = "";
        this.currentPlayerId = null;
        this.pendingDrawPenalty = 0;
        this.visualSequence = 0;
        this.visualEvent = UnoVisualEvent.NONE;
        this.visualPlayerId = null;
        this.visualPlayerName = "";
        this.visualCard = null;
        this.setChanged();
        if (this.level != null) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The refresh is handed to the server's execute instead of being called directly inside
        // onLoad, and it only happens on the server side.
        if (this.level instanceof ServerLevel serverLevel) {
            serverLevel.getServer().execute(() -> UnoMatchManager.get(serverLevel.getServer())
                    .refreshOrClearTable(serverLevel, this.worldPosition));
        }
    }

    public UnoMatchPhase phase() {
        return this.phase;
    }

    public UnoCardFace topCard() {
        return this.topCard;
    }

    public UnoCardColor activeColor() {
        return this.activeColor;
    }

    public int direction() {
        return this.direction;
    }

    public int playerCount() {
        return this.playerCount;
    }

    public String currentPlayerName() {
        return this.currentPlayerName;
    }

    public String winnerName() {
        return this.winnerName;
    }

    public UUID currentPlayerId() {
        return this.currentPlayerId;
    }

    public int pendingDrawPenalty() {
        return this.pendingDrawPenalty;
    }

    public long visualSequence() {
        return this.visualSequence;
    }

    public UnoVisualEvent visualEvent() {
        return this.visualEvent;
    }

    public UUID visualPlayerId() {
        return this.visualPlayerId;
    }

    public String visualPlayerName() {
        return this.visualPlayerName;
    }

    public UnoCardFace visualCard() {
        return this.visualCard;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Enums are stored by name and cards by registry path. A null top card, active color or
        // current player id is left out, and loadAdditional reads its absence back as null.
        tag.putString("Phase", this.phase.name());
        if (this.topCard != null) {
            tag.putString("TopCard", this.topCard.registryPath());
        }
        if (this.activeColor != null) {
            tag.putString("ActiveColor", this.activeColor.name());
        }
        tag.putInt("Direction", this.direction);
        tag.putInt("PlayerCount", this.playerCount);
        tag.putString("CurrentPlayer", this.currentPlayerName);
        tag.putString("Winner", this.winnerName);
        tag.putInt("PendingDrawPenalty", this.pendingDrawPenalty);
        if (this.currentPlayerId != null) {
            tag.putUUID("CurrentPlayerId", this.currentPlayerId);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        try {
            // Each lookup falls back when it fails: an unknown or absent phase becomes LOBBY, and
            // an unreadable card or color becomes null.
            this.phase = UnoMatchPhase.valueOf(tag.getString("Phase"));
        } catch (IllegalArgumentException ignored) {
            this.phase = UnoMatchPhase.LOBBY;
        }
        try {
            this.topCard = tag.contains("TopCard") ? UnoCardFace.byRegistryPath(tag.getString("TopCard")) : null;
        } catch (IllegalArgumentException ignored) {
            this.topCard = null;
        }
        try {
            this.activeColor = tag.contains("ActiveColor") ? UnoCardColor.valueOf(tag.getString("ActiveColor")) : null;
        } catch (IllegalArgumentException ignored) {
            this.activeColor = null;
        }
        // Any direction other than -1, including an absent one read as 0, becomes 1. The counts
        // are clamped, so a negative stored value reads as 0.
        this.direction = tag.getInt("Direction") == -1 ? -1 : 1;
        this.playerCount = Math.max(0, tag.getInt("PlayerCount"));
        this.currentPlayerName = tag.getString("CurrentPlayer");
        this.winnerName = tag.getString("Winner");
        this.pendingDrawPenalty = Math.max(0, tag.getInt("PendingDrawPenalty"));
        this.currentPlayerId = tag.hasUUID("CurrentPlayerId") ? tag.getUUID("CurrentPlayerId") : null;
        // Visual event state is only carried by the client update tag, never by saved data
        this.visualSequence = 0;
        this.visualEvent = UnoVisualEvent.NONE;
        this.visualPlayerName = "";
        this.visualPlayerId = null;
        this.visualCard = null;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // The block update carries the same tag as the chunk data, visual event included.
        handleUpdateTag(pkt.getTag(), registries);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Starts from the saved fields and adds the visual event, so the client receives both the
        // match snapshot and the latest action.
        CompoundTag tag = this.saveWithoutMetadata(registries);
        tag.putLong("VisualSequence", this.visualSequence);
        tag.putString("VisualEvent", this.visualEvent.name());
        if (this.visualPlayerId != null) {
            tag.putUUID("VisualPlayerId", this.visualPlayerId);
        }
        tag.putString("VisualPlayer", this.visualPlayerName);
        if (this.visualCard != null) {
            tag.putString("VisualCard", this.visualCard.registryPath());
        }
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        // loadAdditional clears the visual fields, so they must be read after it; in the other
        // order the event just received would be wiped.
        this.loadAdditional(tag, registries);
        this.visualSequence = tag.getLong("VisualSequence");
        try {
            // An unknown event name falls back to NONE and an unreadable card to null, matching
            // the fallbacks in loadAdditional.
            this.visualEvent = UnoVisualEvent.valueOf(tag.getString("VisualEvent"));
        } catch (IllegalArgumentException ignored) {
            this.visualEvent = UnoVisualEvent.NONE;
        }
        this.visualPlayerName = tag.getString("VisualPlayer");
        this.visualPlayerId = tag.hasUUID("VisualPlayerId") ? tag.getUUID("VisualPlayerId") : null;
        try {
            this.visualCard = tag.contains("VisualCard") ? UnoCardFace.byRegistryPath(tag.getString("VisualCard")) : null;
        } catch (IllegalArgumentException ignored) {
            this.visualCard = null;
        }
    }
}
