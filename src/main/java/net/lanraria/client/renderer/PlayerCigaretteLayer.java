/*
 * Draws a VOID_CIGARETTE held in either hand as an item on the player's head, which makes it
 * follow head turns. The item is placed with the head part's transform and the head-item
 * placement, then nudged by the offsets, rotations and scale read from CigaretteAlignment before
 * it is rendered in the HEAD display context.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.lanraria.cigarette.CigaretteAlignment;
import net.lanraria.init.LanrariaModItems;

public class PlayerCigaretteLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public PlayerCigaretteLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        if (player.isInvisible()) {
            return;
        }

        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();

        ItemStack cigarette = ItemStack.EMPTY;

        // The main hand is checked first, so if both hands hold one, the main-hand stack is drawn.
        if (mainHand.is(LanrariaModItems.VOID_CIGARETTE.get())) {
            cigarette = mainHand;
        } else if (offHand.is(LanrariaModItems.VOID_CIGARETTE.get())) {
            cigarette = offHand;
        }

        if (cigarette.isEmpty()) {
            return;
        }

        // Everything between push and pop moves only this item; popping keeps the head transform
        // out of later layers.
        poseStack.pushPose();

        // Applies the model head's position and rotation first, so the item follows head yaw and
        // pitch before the head-item placement is added.
        getParentModel().getHead().translateAndRotate(poseStack);

        CustomHeadLayer.translateToHead(poseStack, false);

        float offX = CigaretteAlignment.getOffsetX();
        float offY = CigaretteAlignment.getOffsetY();
        float offZ = CigaretteAlignment.getOffsetZ();
        // Zero values skip the matrix call, and the result is the same either way.
        if (offX != 0 || offY != 0 || offZ != 0) {
            poseStack.translate(offX, offY, offZ);
        }

        // Rotations are applied X, then Y, then Z. Reordering them changes the final orientation
        // for any non-zero mix.
        float rx = CigaretteAlignment.getRotX();
        if (rx != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rx));

        float ry = CigaretteAlignment.getRotY();
        if (ry != 0) poseStack.mulPose(Axis.YP.rotationDegrees(ry));

        float rz = CigaretteAlignment.getRotZ();
        if (rz != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rz));

        float s = CigaretteAlignment.getScale();
        // The scale is applied only when it differs from 1 and exceeds 0.001, so a zero or
        // negative value leaves the size unchanged instead of collapsing or mirroring the item.
        if (s != 1.0f && s > 0.001f) poseStack.scale(s, s, s);

        Minecraft.getInstance().getItemRenderer().renderStatic(
                player,
                cigarette,
                ItemDisplayContext.HEAD,
                false,
                poseStack,
                bufferSource,
                player.level(),
                packedLight,
                OverlayTexture.NO_OVERLAY,
                player.getId()
        );

        poseStack.popPose();
    }
}
