/*
 * Draws the cross block entity with a GeckoLib block renderer and CrossModel. It replaces the
 * default render bounding box with one sized from every box in CrossGeometry.BOXES, so model parts
 * that reach past the block cell stay inside the box used for culling.
 */
package net.lanraria.client.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.phys.AABB;
import net.lanraria.block.CrossGeometry;
import net.lanraria.blockentity.CrossBlockEntity;
import net.lanraria.client.model.CrossModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public final class CrossBlockEntityRenderer extends GeoBlockRenderer<CrossBlockEntity> {
    /**
     * This is the largest absolute x or z coordinate over all boxes, plus a 0.01 margin. If BOXES
     * is empty, orElseThrow throws while the class initialises.
     */
    private static final double RADIUS = CrossGeometry.BOXES.stream()
            .mapToDouble(box -> Math.max(Math.max(Math.abs(box.x0()), Math.abs(box.x1())), Math.max(Math.abs(box.z0()), Math.abs(box.z1())))).max()
            .orElseThrow() + 0.01D;
    private static final double HEIGHT = CrossGeometry.BOXES.stream().mapToDouble(CrossGeometry.Box::y1).max().orElseThrow() + 0.01D;

    public CrossBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        super(new CrossModel());
    }

    @Override
    public AABB getRenderBoundingBox(CrossBlockEntity blockEntity) {
        // The box is a square of half-width RADIUS centred at x and z 0.5, running from just below
        // the floor up to HEIGHT, then moved to the block's world position. For example, a RADIUS
        // of 1.01 spans -0.51 to 1.51.
        return new AABB(0.5D - RADIUS, -0.01D, 0.5D - RADIUS, 0.5D + RADIUS, HEIGHT, 0.5D + RADIUS).move(blockEntity.getBlockPos());
    }

    public int getViewDistance() {
        return 128;
    }
}
