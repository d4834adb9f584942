// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/** One part of a model: its pose and named children. The boxes only matter for drawing. */
public class PartDefinition {
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(PartPose partPose) {
        this.partPose = partPose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(partPose);
        children.put(name, child);
        return child;
    }

    ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        ModelPart part = new ModelPart(List.of(), baked);
        part.x = partPose.x();
        part.y = partPose.y();
        part.z = partPose.z();
        part.xRot = partPose.xRot();
        part.yRot = partPose.yRot();
        part.zRot = partPose.zRot();
        return part;
    }
}
