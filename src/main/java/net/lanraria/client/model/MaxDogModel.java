/*
 * Defines the dog's geometry as a layer for renderers to bake, and poses it each frame.
 * createBodyLayer adds named parts that the constructor then looks up by name, so the two must
 * agree on those names. setupAnim turns the head and swings the legs. renderToBuffer draws the
 * whole tree from the root, which also draws the parts with no field of their own.
 */
package net.lanraria.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Four-legged dog model (64x32 texture, wolf-style layout).
 */
public class MaxDogModel<T extends Entity> extends EntityModel<T> {
    /**
     * Renderers bake the model from this location, so the definition from createBodyLayer must be
     * registered under it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("lanraria", "max_dog"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    public MaxDogModel(ModelPart root) {
        this.root = root;
        // getChild fails when no child has that name, so each name here must match one added in
        // createBodyLayer.
        this.head = root.getChild("head");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.getRoot();

        // Model units run Y-down. The legs pivot at 16 and are 8 tall, so they end at 24, the
        // ground for entity models. The second box is the muzzle, reaching 5 pixels ahead of the
        // head pivot.
        PartDefinition head = parts.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-3.0F, -3.0F, -2.0F, 6.0F, 6.0F, 4.0F)
                .texOffs(0, 10).addBox(-1.5F, 0.0F, -5.0F, 3.0F, 3.0F, 3.0F), PartPose.offset(0.0F, 13.5F, -7.0F));
        // The ears are children of the head, so they turn with it, and both use the same texture
        // region.
        head.addOrReplaceChild("right_ear", CubeListBuilder.create()
                .texOffs(16, 14).addBox(-3.0F, -5.0F, 0.0F, 2.0F, 2.0F, 1.0F), PartPose.ZERO);
        head.addOrReplaceChild("left_ear", CubeListBuilder.create()
                .texOffs(16, 14).addBox(1.0F, -5.0F, 0.0F, 2.0F, 2.0F, 1.0F), PartPose.ZERO);

        // Body boxes are modelled upright and tipped forward by 90 degrees.
        parts.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(18, 14).addBox(-3.0F, -2.0F, -3.0F, 6.0F, 9.0F, 6.0F), PartPose.offsetAndRotation(0.0F, 14.0F, 2.0F, Mth.HALF_PI, 0.0F, 0.0F));
        parts.addOrReplaceChild("upper_body", CubeListBuilder.create()
                .texOffs(21, 0).addBox(-4.0F, -3.0F, -3.0F, 8.0F, 6.0F, 7.0F), PartPose.offsetAndRotation(0.0F, 14.0F, -3.0F, Mth.HALF_PI, 0.0F, 0.0F));

        // All four legs share one builder and differ only by pivot: the front pair at z -4, the
        // hind pair at z 7, each 1.5 pixels either side of centre.
        CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 18).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F);
        parts.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-1.5F, 16.0F, 7.0F));
        parts.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(1.5F, 16.0F, 7.0F));
        parts.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-1.5F, 16.0F, -4.0F));
        parts.addOrReplaceChild("left_front_leg", leg, PartPose.offset(1.5F, 16.0F, -4.0F));

        // The tail keeps this fixed 0.6 radian tilt, since setupAnim never moves it.
        parts.addOrReplaceChild("tail", CubeListBuilder.create()
                .texOffs(9, 18).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.offsetAndRotation(0.0F, 12.0F, 8.0F, 0.6F, 0.0F, 0.0F));

        // 64 by 32 must match the texture's size, or the texOffs coordinates land on the wrong
        // pixels.
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Angles arrive in degrees and ModelPart rotations are in radians.
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        // Diagonal legs move together, as in the vanilla four-legged walk.
        float swing = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // At full stride, with limbSwingAmount 1, the swing peaks at 1.4 radians (about 80
        // degrees). Standing still, limbSwingAmount is 0 and every leg hangs straight.
        this.rightHindLeg.xRot = swing;
        this.leftHindLeg.xRot = -swing;
        this.rightFrontLeg.xRot = -swing;
        this.leftFrontLeg.xRot = swing;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
