/*
 * Checks that the UNO table block entity sends a played card's visual event to clients in its
 * update packet but writes only the match projection to saved data. It also checks that loading
 * corrupt saved values falls back to defaults, and that the renderer starts the flying card from
 * the acting player's side. Both tests place a table through HostHarness and feed it with
 * apply(view, sequence, event, player id, player name, card).
 */
package net.lanraria.uno.blockentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import host.HostHarness;
import net.lanraria.client.renderer.UnoTableBlockEntityRenderer;
import net.lanraria.uno.block.UnoTableBlock;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.game.UnoMatch;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.game.UnoMatchView;
import net.lanraria.uno.game.UnoVisualEvent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class UnoTableBlockEntityTest {
    /**
     * Same coordinates as the place command each test runs, so the block entity created there is
     * found at this position.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 2);
    private static final UUID DEV = new UUID(0, 1);

    /**
     * Builds a two-player match with a fixed Random(3), so the deal and the first player are the
     * same on every run, and returns Dev's view of it. bob must join before start, because a
     * one-player lobby is refused with NOT_ENOUGH_PLAYERS.
     */
    private static UnoMatchView playing() {
        UnoMatch match = new UnoMatch("Mesa", DEV, "Dev", new Random(3));
        match.join(new UUID(0, 2), "bob");
        match.start(DEV);
        return match.viewFor(DEV);
    }

    @Test
    void updatePacketCarriesTheVisualEventAndSavedDataOnlyTheProjection() throws Exception {
        HostHarness host = new HostHarness();
        host.run("place lanraria:uno_table 0 64 2");
        ServerLevel level = host.host().server().overworld();
        HolderLookup.Provider registries = level.registryAccess();
        // The cast holds because placing the table block creates its UnoTableBlockEntity at POS.
        UnoTableBlockEntity table = (UnoTableBlockEntity) level.getBlockEntity(POS);
        UnoMatchView view = playing();

        // apply() sends the block update; the level routes its data packet back to the table.
        table.apply(view, 9, UnoVisualEvent.PLAY, DEV, "Dev", UnoCardFace.RED_FIVE);
        // Sequence and event are stored on the server entity as soon as apply returns, before any
        // packet is read.
        assertEquals(9, table.visualSequence());
        assertEquals(UnoVisualEvent.PLAY, table.visualEvent());

        // A second entity built from the same block state receives the update packet as a client's
        // copy would, so every field read from it came through the packet.
        UnoTableBlockEntity client = new UnoTableBlockEntity(POS, table.getBlockState());
        // The packet argument is cast from getUpdatePacket, and the connection is passed as null
        // because only the packet's tag and the registries are read here.
        client.onDataPacket(null, (ClientboundBlockEntityDataPacket) table.getUpdatePacket(), registries);
        assertEquals(9, client.visualSequence());
        assertEquals(UnoVisualEvent.PLAY, client.visualEvent());
        assertEquals(DEV, client.visualPlayerId());
        assertEquals("Dev", client.visualPlayerName());
        assertEquals(UnoCardFace.RED_FIVE, client.visualCard());
        assertEquals(view.topCard(), client.topCard());
        // The Random(3) deal decides who moves first, so the expected name is taken from the
        // view's current player id rather than fixed.
        assertEquals(view.currentPlayerId().equals(DEV) ? "Dev" : "bob", client.currentPlayerName());

        // Saved data carries the projection only.
        UnoTableBlockEntity loaded = new UnoTableBlockEntity(POS, table.getBlockState());
        // Round trip through saveWithoutMetadata and loadWithComponents, which is the path saved
        // data takes.
        loaded.loadWithComponents(table.saveWithoutMetadata(registries), registries);
        assertEquals(view.phase(), loaded.phase());
        assertEquals(view.activeColor(), loaded.activeColor());
        // Two players, Dev and bob, from playing().
        assertEquals(2, loaded.playerCount());
        assertEquals(view.currentPlayerId(), loaded.currentPlayerId());
        // The visual sequence, event and card are absent after a load, giving 0, NONE and null,
        // because only the update packet carries them.
        assertEquals(0, loaded.visualSequence());
        assertEquals(UnoVisualEvent.NONE, loaded.visualEvent());
        assertNull(loaded.visualCard());

        // Each value here is one the loader cannot accept: an unknown phase, a card path that
        // parses to no face, an unknown colour, direction 5, and negative counts.
        CompoundTag broken = new CompoundTag();
        broken.putString("Phase", "BOGUS");
        broken.putString("TopCard", "uno_card_11_red");
        broken.putString("ActiveColor", "PINK");
        broken.putInt("Direction", 5);
        broken.putInt("PlayerCount", -3);
        broken.putInt("PendingDrawPenalty", -2);
        // Loading into the entity that already holds the earlier projection also shows that fields
        // missing from the tag are reset, for example the current player id going back to null.
        loaded.loadWithComponents(broken, registries);
        assertEquals(UnoMatchPhase.LOBBY, loaded.phase());
        assertNull(loaded.topCard());
        assertNull(loaded.activeColor());
        // Direction falls back to 1 when the saved value is out of range, as with 5 here.
        assertEquals(1, loaded.direction());
        assertEquals(0, loaded.playerCount());
        assertEquals(0, loaded.pendingDrawPenalty());
        // With no player entries in the tag, the current player's name is empty and the id is
        // null.
        assertEquals("", loaded.currentPlayerName());
        assertNull(loaded.currentPlayerId());
    }

    /** A card played by a player beside an east-facing table sets off from that player's side. */
    @Test
    void theFlyingCardLeavesFromThePlayersSide() throws Exception {
        HostHarness host = new HostHarness();
        host.run("place lanraria:uno_table 0 64 2");
        ServerLevel level = host.host().server().overworld();
        // Built by hand rather than read from the level, so the FACING property can be set to EAST
        // regardless of the placed block's facing.
        UnoTableBlockEntity table = new UnoTableBlockEntity(POS, level.getBlockState(POS).setValue(UnoTableBlock.FACING, Direction.EAST));
        // The hand-built entity gets the level that the placed one already has.
        table.setLevel(level);
        // The acting player is the host's current player, whose position the renderer uses to pick
        // the side the card leaves from.
        table.apply(playing(), 1, UnoVisualEvent.PLAY, host.host().currentPlayer().getUUID(), "Dev", UnoCardFace.RED_FIVE);

        List<Vector3f> flying = new ArrayList<>();
        // Records the pose translation of every renderStatic call with seed 97; the test treats
        // those calls as the flying card and ignores every other item drawn.
        ItemRenderer items = new ItemRenderer() {
            @Override
            public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                    MultiBufferSource buffers, Level world, int seed) {
                // The translation column of the last pose matrix is where the card is drawn
                // relative to the block origin.
                if (seed == 97) flying.add(pose.last().pose().getTranslation(new Vector3f()));
            }
        };
        // Only getItemRenderer is overridden on the provider context, so the renderer here uses
        // nothing else from it.
        new UnoTableBlockEntityRenderer(new BlockEntityRendererProvider.Context() {
            @Override
            public ItemRenderer getItemRenderer() {
                return items;
            }
        }).render(table, 0.0F, new PoseStack(), null, 0xF000F0, 0);
        // Dev stands at 0 64 0, north of the table's centre at z 2.5: the card starts 0.58 that way.
        assertEquals(0.5F - 0.57F, flying.getFirst().z(), 0.02F);
    }
}
