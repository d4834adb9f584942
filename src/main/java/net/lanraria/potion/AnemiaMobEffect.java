package net.lanraria.potion;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.lanraria.compat.ironsspellbooks.IronsSpellsCompat;
import net.lanraria.config.GeneralConfig;

/**
 * Blood loss. Each level repeats the Anemia I penalties from GeneralConfig (speed, attack damage
 * and Iron's Spells blood_magic_resist) and drains a player's hunger in pulses. The values are
 * read when the effect is applied, never in the constructor, because the config loads after the
 * registry. Only the normal (non-Bloodmoon) values are used: the server has no Bloodmoon state.
 */
public class AnemiaMobEffect extends MobEffect {
	/**
	 * One id is used on all three attributes. Each attribute instance holds at most one anemia
	 * modifier, and that is the one removeModifier clears.
	 */
	private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("lanraria", "anemia");

	public AnemiaMobEffect() {
		super(MobEffectCategory.HARMFUL, 0x7A0A12);
	}

	@Override
	public void addAttributeModifiers(AttributeMap attributeMap, int amplifier) {
		// Amplifier 0 is level I. For example, a base of 0.1 at amplifier 2 gives 0.3, which is
		// -30%.
		int level = amplifier + 1;
		applyPenalty(attributeMap, Attributes.MOVEMENT_SPEED, GeneralConfig.ANEMIA_NORMAL_SPEED_MULTIPLIER_BASE.get() * level);
		applyPenalty(attributeMap, Attributes.ATTACK_DAMAGE, GeneralConfig.ANEMIA_NORMAL_ATTACK_DAMAGE_MULTIPLIER_BASE.get() * level);
		// The holder is null when Iron's Spells is absent, and then that penalty is skipped.
		Holder<Attribute> bloodMagicResist = IronsSpellsCompat.getBloodMagicResistHolder();
		if (bloodMagicResist != null) {
			applyPenalty(attributeMap, bloodMagicResist, GeneralConfig.ANEMIA_NORMAL_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE.get() * level);
		}
	}

	@Override
	public void removeAttributeModifiers(AttributeMap attributeMap) {
		removePenalty(attributeMap, Attributes.MOVEMENT_SPEED);
		removePenalty(attributeMap, Attributes.ATTACK_DAMAGE);
		Holder<Attribute> bloodMagicResist = IronsSpellsCompat.getBloodMagicResistHolder();
		if (bloodMagicResist != null) {
			removePenalty(attributeMap, bloodMagicResist);
		}
	}

	/**
	 * The penalty is a fraction of the total (0.05 = -5%), capped at -100%.
	 */
	private static void applyPenalty(AttributeMap attributeMap, Holder<Attribute> attribute, double fraction) {
		AttributeInstance instance = attributeMap.getInstance(attribute);
		if (instance != null) {
			// The old modifier is removed first, because addPermanentModifier throws if a modifier
			// with this id is already applied.
			instance.removeModifier(MODIFIER_ID);
			// ADD_MULTIPLIED_TOTAL multiplies the total by (1 + amount), so -0.3 gives ×0.7. The
			// cap at 1.0 keeps the result at ×0 or above.
			instance.addPermanentModifier(new AttributeModifier(MODIFIER_ID, -Math.min(1.0, fraction),
					AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
		}
	}

	private static void removePenalty(AttributeMap attributeMap, Holder<Attribute> attribute) {
		AttributeInstance instance = attributeMap.getInstance(attribute);
		if (instance != null) {
			instance.removeModifier(MODIFIER_ID);
		}
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// One hunger pulse every interval (80 ticks by default), counted on the remaining time.
		return duration % GeneralConfig.ANEMIA_HUNGER_INTERVAL_NORMAL_TICKS.get() == 0;
	}

	@Override
	public boolean applyEffectTick(LivingEntity living, int amplifier) {
		// Only server-side players lose hunger. Mobs and client-side ticks do nothing.
		if (living instanceof Player player && !player.level().isClientSide) {
			int level = amplifier + 1;
			FoodData food = player.getFoodData();
			// Saturation goes first; food level is only touched once saturation is gone.
			if (food.getSaturationLevel() > 0.0F) {
				float loss = (float) (GeneralConfig.ANEMIA_HUNGER_SATURATION_LOSS_BASE.get() * level);
				// Saturation is clamped at 0. For example, a base of 1.0 at level 2 takes 1.5
				// saturation to 0, and food is untouched on that pulse.
				food.setSaturation(Math.max(0.0F, food.getSaturationLevel() - loss));
			} else {
				int loss = GeneralConfig.ANEMIA_HUNGER_FOOD_LOSS_BASE.get() * level;
				food.setFoodLevel(Math.max(0, food.getFoodLevel() - loss));
			}
		}
		// Returning true keeps the effect active.
		return true;
	}
}
