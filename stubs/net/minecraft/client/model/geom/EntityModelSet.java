// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The model layers renderers bake: the vanilla ones the mod names, plus those registered through
 * {@code EntityRenderersEvent.RegisterLayerDefinitions}, which the host hands over with
 * {@link #registerLayers(Map)} after posting that event.
 */
public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<LayerDefinition>> roots = new HashMap<>();

    public EntityModelSet() {
        // Only the zombie layer is known here; Minecraft's set holds every vanilla layer.
        roots.put(ModelLayers.ZOMBIE, EntityModelSet::humanoid);
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        Supplier<LayerDefinition> definition = roots.get(layer);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return definition.get().bakeRoot();
    }

    /** Host hook: the layers the mods registered. */
    public void registerLayers(Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions) {
        roots.putAll(definitions);
    }

    /** The humanoid parts (boxes only matter for drawing). */
    private static LayerDefinition humanoid() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        for (String part : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.addOrReplaceChild(part, CubeListBuilder.create(), PartPose.ZERO);
        }
        return LayerDefinition.create(mesh, 64, 64);
    }
}
