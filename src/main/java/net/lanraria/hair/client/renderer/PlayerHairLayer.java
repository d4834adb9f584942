/*
 * Draws a player's hair model as a render layer over the player model on every frame. For each
 * visible player, render takes the hair id, color and texture URL from ClientHairManager, or else
 * from the player's HairData attachment. It then looks up the registry definition and the loaded
 * JsonHairModel and renders the model in head space. It also passes a body-space snapshot and
 * per-player physics state to the model for collision and motion. Any failure skips the hair for
 * that frame and is logged only once per hair id and message, through a shared concurrent set.
 */
package net.lanraria.hair.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.LanrariaMod;
import net.lanraria.hair.HairRegistry;
import net.lanraria.hair.capabilities.HairAttachments;
import net.lanraria.hair.capabilities.HairData;
import net.lanraria.hair.client.ClientHairManager;
import net.lanraria.hair.client.HairTextureResolver;
import net.lanraria.hair.client.loader.HairModelLoader;
import net.lanraria.hair.client.model.HairCollisionContext;
import net.lanraria.hair.client.model.HairPhysicsManager;
import net.lanraria.hair.client.model.JsonHairModel;

import org.joml.Matrix4f;

/**
 * Layer de renderização do cabelo do jogador.
 */
public class PlayerHairLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Holds "hairId:message" keys that were already logged. Its concurrent set makes add() an
     * atomic check-and-insert, so render threads cannot log the same failure twice and a broken
     * hair does not warn on every frame.
     */
    private static final Set<String> LOGGED_RENDER_FAILURES = ConcurrentHashMap.newKeySet();

    public PlayerHairLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player,
            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw,
            float headPitch) {
        if (player.isInvisible()) {
            return;
        }

        String hairId = "";
        String textureUrl = "";
        // -1 means no custom color, and it is the value forced for remote textures below.
        int customColor = -1;

        // Check ClientHairManager first
        ClientHairManager.HairInfo info = ClientHairManager.getHair(player.getUUID());
        // The client cache takes priority, and the attachment data is read only when the cache has
        // no entry or reports no hair.
        if (info != null && info.hasHair()) {
            hairId = info.hairId();
            customColor = info.customColor();
            textureUrl = info.textureUrl();
        } else {
            // Fallback to attached server data
            HairData data = player.getData(HairAttachments.HAIR_DATA);
            if (data != null && data.hasHair()) {
                hairId = data.getHairId();
                customColor = data.getCustomColor();
                textureUrl = data.getActiveTextureUrl();
            }
        }

        // "none" in any letter case counts as no hair, just like an empty id.
        if (hairId.isEmpty() || hairId.equalsIgnoreCase("none")) {
            return;
        }

        HairRegistry.HairDefinition def = HairRegistry.get(hairId);
        if (def == null || def.modelLocation() == null || def.textureLocation() == null) {
            logRenderFailure(hairId, "invalid hair definition", null);
            return;
        }
        JsonHairModel hairModel = HairModelLoader.getModel(def.modelLocation());
        if (hairModel == null) {
            logRenderFailure(hairId, "hair model is unavailable", null);
            return;
        }

        // Physics state is keyed by UUID, so hair motion carries over from frame to frame for the
        // same player.
        HairPhysicsManager.PlayerHairPhysicsState physicsState = HairPhysicsManager.getState(player.getUUID());
        
        // This push is paired with the pop in finally, so the early texture return and any caught
        // error still leave the pose stack balanced for the layers that run after this one.
        poseStack.pushPose();
        try {
            PlayerModel<AbstractClientPlayer> parentModel = getParentModel();
            
            // Capture the body transform in its own push so the head transform starts from the layer base
            poseStack.pushPose();
            Matrix4f bodyPose;
            try {
                parentModel.body.translateAndRotate(poseStack);
                // The matrix is copied so that the snapshot survives the pop that follows.
                bodyPose = new Matrix4f(poseStack.last().pose());
            } finally {
                poseStack.popPose();
            }

            // The head transform is applied to the outer pushed pose, so the model is drawn in
            // head space, and renderBase records that space for collision checks.
            parentModel.getHead().translateAndRotate(poseStack);
            Matrix4f renderBase = new Matrix4f(poseStack.last().pose());

            // Create collision context using the calculated bases.
            HairCollisionContext collisionContext = new HairCollisionContext(bodyPose, renderBase);
            HairTextureResolver.ResolvedTexture resolvedTexture = HairTextureResolver.resolve(def, textureUrl);
            ResourceLocation finalTexture = resolvedTexture != null ? resolvedTexture.location() : null;
            if (finalTexture == null) {
                logRenderFailure(hairId, "hair texture is unavailable", null);
                return;
            }
            // Remote textures ignore the player's tint, so a player with a custom color and a URL
            // texture sees the texture's own colors.
            int finalColor = resolvedTexture.remote() ? -1 : customColor;
            // Cutout drops transparent texels, and no-cull keeps the back faces of hair strands
            // visible.
            VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(finalTexture));

            hairModel.render(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, finalColor,
                    physicsState, partialTick, headPitch, collisionContext);

        } catch (RuntimeException | LinkageError e) {
            logRenderFailure(hairId, "hair rendering failed", e);
        } finally {
            poseStack.popPose();
        }
    }

    /**
     * Deduplicates on hairId plus message, so the same hair can still log a different failure
     * once.
     */
    private static void logRenderFailure(String hairId, String message, Throwable throwable) {
        String key = hairId + ":" + message;
        // add returns false when the key is already present, which means this failure was logged
        // before.
        if (!LOGGED_RENDER_FAILURES.add(key)) {
            return;
        }
        if (throwable == null) {
            LanrariaMod.LOGGER.warn("[PlayerHairLayer] Skipping {}: {}", hairId, message);
        } else {
            // The throwable is passed after the two placeholder arguments, so the logger records
            // it as the cause.
            LanrariaMod.LOGGER.warn("[PlayerHairLayer] Skipping {}: {}", hairId, message, throwable);
        }
    }
}
