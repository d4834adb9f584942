// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** The player model, with wide or slim arms. */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root, boolean slim) {
        // The slim flag is ignored here; Minecraft chooses the arm shape by it.
        super(root);
    }
}
