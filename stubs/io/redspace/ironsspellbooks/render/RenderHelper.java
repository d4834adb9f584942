// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.render;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/** Drawing helpers; nothing is drawn here. */
public class RenderHelper {
    public static QuadBuilder quadBuilder() {
        return new QuadBuilder();
    }

    /** Collects four vertices and their shared colour, light and overlay. */
    public static class QuadBuilder {
        public QuadBuilder vertex(float x, float y, float z) {
            return this;
        }

        public QuadBuilder uv(float u, float v) {
            return this;
        }

        public QuadBuilder normal(float x, float y, float z) {
            return this;
        }

        public QuadBuilder color(float r, float g, float b, float a) {
            return this;
        }

        public QuadBuilder light(int packedLight) {
            return this;
        }

        public QuadBuilder overlay(int packedOverlay) {
            return this;
        }

        public QuadBuilder matrix(Matrix4f matrix) {
            return this;
        }

        public void build(VertexConsumer consumer) {
        }
    }

    public static class CustomerRenderType {
        public static RenderType magic(ResourceLocation texture) {
            return RenderType.entityTranslucent(texture);
        }

        /**
         * The offsets are ignored and this gives the same type as magic, unlike Iron's Spells,
         * whose swirl type shifts the texture by them.
         */
        public static RenderType magicSwirl(ResourceLocation texture, float uOffset, float vOffset) {
            return RenderType.entityTranslucent(texture);
        }
    }
}
