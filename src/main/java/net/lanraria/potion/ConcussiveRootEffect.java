package net.lanraria.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Roots the entity: walking and jumping are both multiplied down to zero while it lasts.
 */
public class ConcussiveRootEffect extends MobEffect {
	/**
	 * Both attributes share this id. An id only has to be unique within each attribute.
	 */
	private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "concussive_root");

	public ConcussiveRootEffect() {
		super(MobEffectCategory.HARMFUL, 0x6B5A3A);
		// -100% of the total at level I; higher levels only push further below zero, which the
		// attributes clamp to 0.
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, MODIFIER_ID, -1.0,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		// Jump is zeroed too, so the entity cannot hop its way out.
		this.addAttributeModifier(Attributes.JUMP_STRENGTH, MODIFIER_ID, -1.0,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}
}
