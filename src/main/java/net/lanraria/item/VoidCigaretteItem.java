/*
 * Defines a single-stack epic staff for the spellbook library that raises ender spell power,
 * cooldown reduction and spell power while held in the main hand. On first initialisation it seeds
 * the stack with an Ender Ember spell. It also sets a custom arm pose on the client and adds one
 * description line to the tooltip.
 */
package net.lanraria.item;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainerMutable;
import io.redspace.ironsspellbooks.item.weapons.StaffItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.lanraria.init.LanrariaModSpells;

public class VoidCigaretteItem extends StaffItem implements IPresetSpellContainer {
	public VoidCigaretteItem() {
		super(createProperties());
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		// Uses the ITEM pose only while the entity is actively using the item, and the EMPTY pose
		// otherwise.
		consumer.accept(new IClientItemExtensions() {
			@Override
			public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
				if (entityLiving.isUsingItem()) {
					return HumanoidModel.ArmPose.ITEM;
				} else {
					return HumanoidModel.ArmPose.EMPTY;
				}
			}
		});
	}

	public static Item.Properties createProperties() {
		// ADD_MULTIPLIED_BASE adds base times amount. For a spell power base of 1.0, the 0.05
		// modifier raises it to 1.05, and 0.15 on ender spell power gives 1.15. MAINHAND means
		// none of them apply from the off hand.
		ItemAttributeModifiers attributes = ItemAttributeModifiers.builder()
				.add(AttributeRegistry.ENDER_SPELL_POWER,
						new AttributeModifier(ResourceLocation.fromNamespaceAndPath("lanraria", "void_cigarette_ender_power"), 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
						EquipmentSlotGroup.MAINHAND)
				.add(AttributeRegistry.COOLDOWN_REDUCTION,
						new AttributeModifier(ResourceLocation.fromNamespaceAndPath("lanraria", "void_cigarette_cooldown"), 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
						EquipmentSlotGroup.MAINHAND)
				.add(AttributeRegistry.SPELL_POWER,
						new AttributeModifier(ResourceLocation.fromNamespaceAndPath("lanraria", "void_cigarette_spell_power"), 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
						EquipmentSlotGroup.MAINHAND)
				.build();

		return new Properties()
				.stacksTo(1)
				.rarity(Rarity.EPIC)
				.attributes(attributes);
	}

	@Override
	public void initializeSpellContainer(ItemStack itemStack) {
		// Only seeds stacks that have no spell container yet, so an existing container is never
		// overwritten.
		if (itemStack != null && !ISpellContainer.isSpellContainer(itemStack)) {
			// create returns an immutable container, so a mutable copy is taken for addSpell and
			// converted back before it is stored on the stack.
			ISpellContainerMutable spellContainer = ISpellContainer.create(1, true, false).mutableCopy();
			// The spell is added at level 1 with the third argument set to true.
			spellContainer.addSpell(LanrariaModSpells.ENDER_EMBER.get(), 1, true);
			ISpellContainer.set(itemStack, spellContainer.toImmutable());
		}
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
		super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
		tooltipComponents.add(Component.translatable("item.lanraria.void_cigarette.desc").withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
	}
}
