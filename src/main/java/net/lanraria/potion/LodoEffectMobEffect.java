/*
 * Harmful mob effect that adds one movement-speed modifier of -0.3 using the ADD_MULTIPLIED_TOTAL
 * operation.
 */
package net.lanraria.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Mud ("lodo") clinging to the entity, given by the lodoliquido fluid: 30% slower per level.
 */
public class LodoEffectMobEffect extends MobEffect {
	/**
	 * Fraction of total speed taken away per level.
	 */
	private static final float SLOWNESS_PER_AMPLIFIER = 0.3f;
	private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "lodo_effect");

	public LodoEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, 0x5C4630);
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, MODIFIER_ID, -SLOWNESS_PER_AMPLIFIER,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}
}
