// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

/** Draws a living entity's model, then its layers in the order they were added. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        scale(entity, poseStack, partialTick);
        float age = entity.tickCount + partialTick;
        for (RenderLayer<T, M> layer : layers) {
            // Limb swing and head yaw are 0 here, and setupAnim is never called; Minecraft
            // computes both and poses the model.
            layer.render(poseStack, bufferSource, packedLight, entity, 0.0F, 0.0F, partialTick, age, 0.0F, entity.getXRot());
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** Scales the model before it is drawn; by default it keeps its size. */
    protected void scale(T livingEntity, PoseStack poseStack, float partialTickTime) {
    }
}
