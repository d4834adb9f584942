// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

/** Draws what an entity wears on its head. */
public class CustomHeadLayer {
    /** Moves the pose from the head to where a worn item sits; a drawing detail, left out here. */
    public static void translateToHead(PoseStack poseStack, boolean isVillager) {
    }
}
