// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Client-side hooks an item may give (through {@code Item.initializeClient}). */
public interface IClientItemExtensions {
    /** The arm pose while holding the stack; null leaves the game's own choice. */
    default HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
        return null;
    }
}
