/*
 * Renders the curio item stack by following the wearer model's body part, so it moves with the
 * torso's pose. It draws only when the parent model is humanoid; for any other model it returns
 * without drawing.
 */
package net.lanraria.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws the worn book at the wearer's right hip, following the body.
 */
public class NecronomiconCurioRenderer implements ICurioRenderer {

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
            PoseStack matrixStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource renderTypeBuffer,
            int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch) {
        if (!(renderLayerParent.getModel() instanceof HumanoidModel<?> model)) {
            return;
        }
        LivingEntity wearer = slotContext.entity();
        matrixStack.pushPose();
        // Moves the pose to the body part's pivot and rotation, so the offsets below are relative
        // to the torso.
        model.body.translateAndRotate(matrixStack);
        // Model units are Y-down with 16 pixels per block: the right hip sits 5 px out and 10 px down.
        matrixStack.translate(-0.3125F, 0.625F, 0.0F);
        // Gives the item a quarter turn about the vertical axis, then shrinks it to 40% before
        // drawing.
        matrixStack.mulPose(Axis.YP.rotationDegrees(90.0F));
        matrixStack.scale(0.4F, 0.4F, 0.4F);
        // FIXED selects the item model's fixed-display transform, and the wearer's entity id is
        // passed as the render seed.
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.FIXED, light,
                OverlayTexture.NO_OVERLAY, matrixStack, renderTypeBuffer, wearer.level(), wearer.getId());
        matrixStack.popPose();
    }
}
