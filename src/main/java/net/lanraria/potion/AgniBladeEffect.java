/*
 * A beneficial effect that multiplies the final movement speed, attack speed, cast time reduction
 * and mining speed of its holder. All four modifiers share one id and one per-level rate, except
 * mining, which uses twice the rate. getPercentForAmplifier gives other code the same per-level
 * scaling.
 */
package net.lanraria.potion;

import io.redspace.ironslib.registry.IronsLibRegistries;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class AgniBladeEffect extends MobEffect {
	public static final float PERCENT_PER_AMPLIFIER = 0.025f;
	private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "agni_blade");

	public AgniBladeEffect() {
		super(MobEffectCategory.BENEFICIAL, 16734751); // 颜色，这里是十六进制转十进制
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, MODIFIER_ID, PERCENT_PER_AMPLIFIER,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(Attributes.ATTACK_SPEED, MODIFIER_ID, PERCENT_PER_AMPLIFIER,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(
				AttributeRegistry.CAST_TIME_REDUCTION, MODIFIER_ID,
				PERCENT_PER_AMPLIFIER, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(IronsLibRegistries.AttributeRegistry.MINING_SPEED,
				MODIFIER_ID, PERCENT_PER_AMPLIFIER * 2, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	/**
	 * Gives (amplifier + 1) × 0.025, for example amplifier 2 gives 3 × 0.025 = 0.075, a 7.5%
	 * increase, matching the non-mining modifiers.
	 */
	public static float getPercentForAmplifier(int amplifier, LivingEntity livingEntity) {
		return (1 + amplifier) * PERCENT_PER_AMPLIFIER;
	}
}
