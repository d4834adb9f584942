package net.lanraria.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * The stun a Sacred Phoenix Blessing caster suffers when the link ends: the caster can neither
 * walk nor jump until it wears off.
 */
public class SacredPhoenixExhaustionEffect extends MobEffect {
	private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "sacred_phoenix_exhaustion");

	public SacredPhoenixExhaustionEffect() {
		super(MobEffectCategory.HARMFUL, 0x8C2A1E);
		// This uses the same -100% pattern as ConcussiveRootEffect, but under its own id. Both
		// effects can be active at once, and ending one removes only its own modifiers.
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, MODIFIER_ID, -1.0,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(Attributes.JUMP_STRENGTH, MODIFIER_ID, -1.0,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}
}
