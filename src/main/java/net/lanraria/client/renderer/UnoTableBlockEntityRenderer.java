/*
 * Draws a card table's live state above its block each frame: a three-card draw pile, the top
 * discard, a short flying-card animation for the latest play or draw, and a floating status line.
 * render moves the pose to the block centre and turns it to the block's facing inside one
 * push/pop. It then calls the four drawing steps in order, so every position they use is in
 * table-local space. Animation start times are kept per table in a map and pruned every 200 game
 * ticks.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanraria.init.LanrariaModItems;
import net.lanraria.uno.block.UnoTableBlock;
import net.lanraria.uno.blockentity.UnoTableBlockEntity;
import net.lanraria.uno.card.UnoCardColor;
import net.lanraria.uno.card.UnoCardFace;
import net.lanraria.uno.card.UnoCardValue;
import net.lanraria.uno.game.UnoMatchPhase;
import net.lanraria.uno.game.UnoVisualEvent;

public final class UnoTableBlockEntityRenderer implements BlockEntityRenderer<UnoTableBlockEntity> {
    private static final int VIEW_DISTANCE = 32;
    /**
     * Card height just above the block top at y 1.0; the draw pile layers stack upward from here.
     */
    private static final float TABLETOP_Y = 1.008F;
    private static final float CARD_SCALE = 0.42F;
    private static final float TEXT_SCALE = 0.015F;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int TEXT_BACKGROUND = 0x66000000;

    private final ItemRenderer itemRenderer;
    private final EntityRenderDispatcher entityRenderer;
    private final Font font;
    /**
     * Built once per renderer and reused for the draw pile and for the draw animation.
     */
    private final ItemStack cardBack = cardStack(UnoCardFace.BACK);
    /**
     * Keyed by the block entity instance as well as position, so a new table placed at the same
     * spot gets fresh animation state.
     */
    private final Map<TableRenderKey, AnimationState> animationByTable = new HashMap<>();
    /**
     * Game time of the last pruning pass; starts at 0, so the first pass runs once game time
     * reaches 200.
     */
    private long lastCacheCleanup;

    public UnoTableBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        itemRenderer = context.getItemRenderer();
        entityRenderer = context.getEntityRenderer();
        font = context.getFont();
    }

    @Override
    public void render(UnoTableBlockEntity table, float partialTick, PoseStack pose, MultiBufferSource bufferSource,
                       int packedLight, int packedOverlay) {
        // Every drawing step reads the level, for game time, players or item rendering.
        if (table.getLevel() == null) return;

        pose.pushPose();
        // Centres the pose in the block so the facing rotation turns around the block's middle.
        pose.translate(0.5F, 0.0F, 0.5F);
        pose.mulPose(Axis.YP.rotationDegrees(visualRotation(table)));
        renderDrawPile(table, pose, bufferSource, packedLight);
        renderDiscardPile(table, pose, bufferSource, packedLight);
        renderActionAnimation(table, partialTick, pose, bufferSource, packedLight);
        renderStatus(table, pose, bufferSource, packedLight);
        pose.popPose();
    }

    private void renderActionAnimation(UnoTableBlockEntity table, float partialTick, PoseStack pose,
                                       MultiBufferSource bufferSource, int packedLight) {
        TableRenderKey key = new TableRenderKey(table.getLevel().dimension(), table.getBlockPos().immutable(), table);
        AnimationState animation = animationByTable.computeIfAbsent(key, ignored -> new AnimationState());
        long gameTime = table.getLevel().getGameTime();
        // Periodically drop animation state for tables that no longer exist in their level
        if (gameTime - lastCacheCleanup >= 200L || gameTime < lastCacheCleanup) {
            // The second condition restarts the countdown when game time goes backwards, such as
            // after switching to a level with a lower clock; otherwise pruning would wait until
            // time caught up.
            lastCacheCleanup = gameTime;
            animationByTable.keySet().removeIf(cached -> cached.table().isRemoved()
                    || cached.table().getLevel() == null
                    || cached.table().getLevel().getBlockEntity(cached.pos()) != cached.table());
        }
        // A changed sequence number marks a new event and restarts the flight. The initial
        // Long.MIN_VALUE makes the first frame for a table record a start time.
        if (table.visualSequence() != animation.sequence) {
            animation.sequence = table.visualSequence();
            animation.startedGameTime = table.getLevel().getGameTime();
        }
        UnoVisualEvent event = table.visualEvent();
        if (event != UnoVisualEvent.PLAY && event != UnoVisualEvent.DRAW) return;
        // The flight lasts 11 ticks, with partialTick smoothing between ticks; for example, 5.5
        // ticks after the start gives progress 0.5.
        float progress = Math.min(1.0F, (table.getLevel().getGameTime() + partialTick - animation.startedGameTime) / 11.0F);
        if (progress >= 1.0F) return;
        // Ease-out curve: progress 0.5 gives 1 - 0.25 = 0.75, so the card moves fast at first and
        // slows near the target.
        float eased = 1.0F - (1.0F - progress) * (1.0F - progress);
        // The player's spot is 0.58 blocks from the centre, in the player's direction within table
        // space.
        Vec3 playerDirection = localDirectionTo(table, table.visualPlayerId());
        float playerX = (float) playerDirection.x * 0.58F;
        float playerZ = (float) playerDirection.z * 0.58F;
        // A draw flies from the draw pile at x 0.22 to the player, and a play flies from the
        // player to the discard at x -0.22.
        float sourceX = event == UnoVisualEvent.DRAW ? 0.22F : playerX;
        float targetX = event == UnoVisualEvent.DRAW ? playerX : -0.22F;
        float sourceZ = event == UnoVisualEvent.DRAW ? 0.0F : playerZ;
        float targetZ = event == UnoVisualEvent.DRAW ? playerZ : 0.0F;
        float x = Mth.lerp(eased, sourceX, targetX);
        float z = Mth.lerp(eased, sourceZ, targetZ);
        // The arc peaks at progress 0.5, where the sine is 1, giving y 1.048 + 0.32 = 1.368.
        float y = 1.048F + Mth.sin(progress * Mth.PI) * 0.32F;
        // Only plays show the card face; draws always show the back.
        ItemStack stack = event == UnoVisualEvent.PLAY && table.visualCard() != null
                ? cardStack(table.visualCard()) : cardBack;
        // The card spins up to 24 degrees during the flight; the fixed seed keeps its item
        // rendering the same each frame.
        renderCard(table, stack, x, y, z, progress * 24.0F, 97, pose, bufferSource, packedLight);
    }

    private static final class AnimationState {
        private long sequence = Long.MIN_VALUE;
        private long startedGameTime;
    }

    /**
     * Returns a unit vector in table-local space, or +Z when there is no player id, the player is
     * not found or stands at the block centre. It applies the inverse of render's facing rotation
     * to the world direction, so the point lands toward the player once render's rotation is
     * applied.
     */
    private static Vec3 localDirectionTo(UnoTableBlockEntity table, UUID playerId) {
        if (playerId == null || table.getLevel() == null) return new Vec3(0.0, 0.0, 1.0);
        Player player = table.getLevel().getPlayerByUUID(playerId);
        if (player == null) return new Vec3(0.0, 0.0, 1.0);
        Vec3 world = player.position().subtract(Vec3.atCenterOf(table.getBlockPos()));
        // Guards against normalizing a near-zero vector.
        if (world.lengthSqr() < 0.001) return new Vec3(0.0, 0.0, 1.0);
        world = world.normalize();
        double angle = Math.toRadians(visualRotation(table));
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(world.x * cos - world.z * sin, 0.0, world.x * sin + world.z * cos).normalize();
    }

    private void renderDrawPile(UnoTableBlockEntity table, PoseStack pose, MultiBufferSource bufferSource,
                                int packedLight) {
        // Three backs, each raised 0.008 and shifted 0.0028 in x, turned -3, -1 and 1 degrees; the
        // layer index doubles as the render seed.
        for (int layer = 0; layer < 3; layer++) {
            float offset = layer * 0.008F;
            renderCard(table, cardBack, 0.22F + offset * 0.35F, TABLETOP_Y + offset, 0.0F,
                    -3.0F + layer * 2.0F, layer, pose, bufferSource, packedLight);
        }
    }

    private void renderDiscardPile(UnoTableBlockEntity table, PoseStack pose, MultiBufferSource bufferSource,
                                   int packedLight) {
        UnoCardFace topCard = table.topCard();
        if (topCard == null) return;
        // When a colorless wild is on top and a color has been chosen, the pile shows the colored
        // variant, keeping the +4 art for wild draw fours.
        ItemStack visibleCard = topCard.color() == UnoCardColor.COLORLESS
                && table.activeColor() != null
                ? colorStack(table.activeColor(), topCard.value() == UnoCardValue.WILD_DRAW_FOUR) : cardStack(topCard);
        // Sits at 1.012, just above TABLETOP_Y, and turned 7 degrees.
        renderCard(table, visibleCard, -0.22F, 1.012F, 0.0F, 7.0F, 31, pose, bufferSource, packedLight);
    }

    /**
     * COLORLESS maps back to the plain wild items, so every enum case yields a stack.
     */
    private static ItemStack colorStack(UnoCardColor color, boolean drawFour) {
        if (drawFour) return new ItemStack(switch (color) {
            case RED -> LanrariaModItems.UNO_PLUS_4_COLOR_RED.get();
            case YELLOW -> LanrariaModItems.UNO_PLUS_4_COLOR_YELLOW.get();
            case GREEN -> LanrariaModItems.UNO_PLUS_4_COLOR_GREEN.get();
            case BLUE -> LanrariaModItems.UNO_PLUS_4_COLOR_BLUE.get();
            case COLORLESS -> LanrariaModItems.UNO_CARD_PLUS_4.get();
        });
        return new ItemStack(switch (color) {
            case RED -> LanrariaModItems.UNO_COLOR_RED.get();
            case YELLOW -> LanrariaModItems.UNO_COLOR_YELLOW.get();
            case GREEN -> LanrariaModItems.UNO_COLOR_GREEN.get();
            case BLUE -> LanrariaModItems.UNO_COLOR_BLUE.get();
            case COLORLESS -> LanrariaModItems.UNO_CARD_COLOR_PICK.get();
        });
    }

    private void renderCard(UnoTableBlockEntity table, ItemStack stack, float x, float y, float z, float rotation,
                            int seed, PoseStack pose, MultiBufferSource bufferSource, int packedLight) {
        pose.pushPose();
        pose.translate(x, y, z);
        pose.mulPose(Axis.YP.rotationDegrees(rotation));
        // Tilts the upright item 90 degrees about X so it lies flat on the tabletop.
        pose.mulPose(Axis.XP.rotationDegrees(90.0F));
        pose.scale(CARD_SCALE, CARD_SCALE, CARD_SCALE);
        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED, packedLight, OverlayTexture.NO_OVERLAY,
                pose, bufferSource, table.getLevel(), seed);
        pose.popPose();
    }

    /**
     * Cancels the table's facing rotation, then applies the camera orientation so the text always
     * faces the viewer. The negative x and y scale flips the font's y-down, mirrored layout into
     * world space.
     */
    private void renderStatus(UnoTableBlockEntity table, PoseStack pose, MultiBufferSource bufferSource, int packedLight) {
        Component status = statusText(table);
        float width = font.width(status);
        pose.pushPose();
        pose.translate(0.0F, 1.26F, 0.0F);
        pose.mulPose(Axis.YP.rotationDegrees(-visualRotation(table)));
        pose.mulPose(entityRenderer.cameraOrientation());
        pose.scale(-TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);
        // Starting at minus half the width centres the text over the table.
        font.drawInBatch(status, -width / 2.0F, 0.0F, TEXT_COLOR, false, pose.last().pose(), bufferSource,
                Font.DisplayMode.NORMAL, TEXT_BACKGROUND, packedLight);
        pose.popPose();
    }

    /**
     * Gives the winner or a finished message after the match, the player count in the lobby, and
     * otherwise the turn line.
     */
    private static Component statusText(UnoTableBlockEntity table) {
        if (table.phase() == UnoMatchPhase.FINISHED) {
            return table.winnerName().isEmpty()
                    ? Component.translatable("lanraria.uno.screen.finished")
                    : Component.translatable("lanraria.uno.screen.winner", table.winnerName());
        }
        if (table.phase() == UnoMatchPhase.LOBBY) {
            return Component.translatable("lanraria.uno.screen.lobby", table.playerCount());
        }
        var currentName = table.currentPlayerName().isEmpty() ? "-" : table.currentPlayerName();
        var turn = Component.translatable("lanraria.uno.screen.turn", currentName).copy();
        // §c colours the pending penalty red, for example " (+4)".
        if (table.pendingDrawPenalty() > 0) turn.append(" §c(+" + table.pendingDrawPenalty() + ")");
        // A negative direction shows the counter-clockwise arrow.
        var direction = table.direction() < 0 ? "↺" : "↻";
        if (table.activeColor() == null) return Component.literal(direction + " ").append(turn);
        // The color key uses the lowercase enum name, e.g. lanraria.uno.color.red.
        var colorName = Component.translatable("lanraria.uno.color." + table.activeColor().name().toLowerCase(Locale.ROOT));
        return Component.literal(direction + " ").append(turn).append(" | ").append(colorName);
    }

    private static ItemStack cardStack(UnoCardFace face) {
        // Looks up the item registered under the lanraria namespace at the face's registry path.
        var id = ResourceLocation.fromNamespaceAndPath("lanraria", face.registryPath());
        return new ItemStack(BuiltInRegistries.ITEM.get(id));
    }

    private static float visualRotation(UnoTableBlockEntity table) {
        Direction facing = table.getBlockState().getValue(UnoTableBlock.FACING);
        // A NORTH facing (toYRot 180) gives 0 degrees and SOUTH (0) gives 180, so the table's
        // front turns toward its facing.
        return -facing.toYRot() + 180.0F;
    }

    @Override
    public int getViewDistance() {
        return VIEW_DISTANCE;
    }

    /**
     * Equality covers all three components, so tables with the same position in different
     * dimensions stay separate.
     */
    private record TableRenderKey(ResourceKey<Level> dimension, BlockPos pos, UnoTableBlockEntity table) {
    }
}
