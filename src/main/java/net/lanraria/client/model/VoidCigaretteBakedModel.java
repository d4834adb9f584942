/*
 * Wraps a baked item model so that it draws nothing while held in either hand, first or third
 * person, and draws the wrapped model unchanged in every other context. applyTransform chooses the
 * variant for each display context. Held contexts get a copy with the empty flag set, and that
 * copy answers every quad, render type and render pass query with an empty list. Other contexts,
 * and any extra render passes, are rewrapped in non-empty wrappers so their later transforms still
 * go through the same hand check.
 */
package net.lanraria.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;

public class VoidCigaretteBakedModel extends BakedModelWrapper<BakedModel> {

    /**
     * When true, the quad, render type and render pass queries return empty lists instead of
     * delegating to the wrapped model.
     */
    private final boolean empty;

    public VoidCigaretteBakedModel(BakedModel original) {
        this(original, false);
    }

    /**
     * Private, so only this class can create empty wrappers; the public constructor always
     * delegates.
     */
    private VoidCigaretteBakedModel(BakedModel original, boolean empty) {
        super(original);
        this.empty = empty;
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction direction, RandomSource random) {
        if (this.empty) {
            return Collections.emptyList();
        }
        return super.getQuads(state, direction, random);
    }

    @Override
    public List<BakedQuad> getQuads(
            BlockState state, Direction direction, RandomSource random, ModelData extraData, RenderType renderType) {
        if (this.empty) {
            return Collections.emptyList();
        }
        return super.getQuads(state, direction, random, extraData, renderType);
    }

    @Override
    public List<RenderType> getRenderTypes(ItemStack itemStack, boolean fabulous) {
        if (this.empty) {
            return Collections.emptyList();
        }
        return super.getRenderTypes(itemStack, fabulous);
    }

    @Override
    public List<BakedModel> getRenderPasses(ItemStack itemStack, boolean fabulous) {
        if (this.empty) {
            return Collections.emptyList();
        }

        var passes = super.getRenderPasses(itemStack, fabulous);
        if (passes.isEmpty()) {
            return Collections.emptyList();
        }

        // A single pass that is the wrapped model itself maps back to this wrapper rather than a
        // new object.
        if (passes.size() == 1 && passes.get(0) == this.originalModel) {
            return List.of(this);
        }

        // Every other pass is wrapped so that its own applyTransform also hides it in hand
        // contexts. For example, passes [originalModel, m2] become [this, wrapper of m2].
        return passes.stream()
                .<BakedModel>map(m -> m == this.originalModel ? this : new VoidCigaretteBakedModel(m, false))
                .toList();
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext itemDisplayContext, PoseStack poseStack, boolean leftHand) {
        // Render nothing while the item is held in either hand
        if (itemDisplayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || itemDisplayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || itemDisplayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || itemDisplayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
            // Returns without calling super, so the pose stack is left untouched; nothing will be
            // drawn.
            return new VoidCigaretteBakedModel(this.originalModel, true);
        }

        var transformed = super.applyTransform(itemDisplayContext, poseStack, leftHand);
        // If super returns the wrapped model itself, this wrapper is reused; any other result is
        // wrapped as non-empty.
        return transformed == this.originalModel ? this : new VoidCigaretteBakedModel(transformed, false);
    }
}
