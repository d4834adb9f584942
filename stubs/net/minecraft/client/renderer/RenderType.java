// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** How geometry is drawn (shader, blending, texture); here only its name. */
public class RenderType {
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    /**
     * Each call makes a new RenderType without equals, unlike Minecraft, whose factories return
     * one shared instance per texture.
     */
    public static RenderType translucent() {
        return new RenderType("translucent");
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout " + texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull " + texture);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent " + texture);
    }

    public static RenderType entityTranslucentCull(ResourceLocation texture) {
        return new RenderType("entity_translucent_cull " + texture);
    }

    public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
        return new RenderType("entity_translucent_emissive " + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
