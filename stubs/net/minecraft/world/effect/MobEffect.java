// Stand-in for Minecraft: only the members this mod calls.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final List<AttributeTemplate> attributeModifiers = new ArrayList<>();

    /**
     * The color is dropped in this stub, unlike Minecraft, which keeps it for getColor and the
     * effect's particles.
     */
    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    /** Runs on the ticks shouldApplyEffectTickThisTick picks; false ends the effect. */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    public void onEffectStarted(LivingEntity entity, int amplifier) {
    }

    public void onEffectAdded(LivingEntity entity, int amplifier) {
    }

    /** While the effect is active the modifier applies with amount * (amplifier + 1). */
    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.add(new AttributeTemplate(attribute, id, amount, operation));
        return this;
    }

    public void addAttributeModifiers(AttributeMap attributes, int amplifier) {
        for (AttributeTemplate template : attributeModifiers) {
            AttributeInstance instance = attributes.getInstance(template.attribute());
            if (instance != null) {
                instance.removeModifier(template.id());
                instance.addPermanentModifier(new AttributeModifier(template.id(), template.amount() * (amplifier + 1), template.operation()));
            }
        }
    }

    public void removeAttributeModifiers(AttributeMap attributes) {
        for (AttributeTemplate template : attributeModifiers) {
            AttributeInstance instance = attributes.getInstance(template.attribute());
            if (instance != null) {
                instance.removeModifier(template.id());
            }
        }
    }

    public boolean isBeneficial() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(this);
        return id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
    }

    private record AttributeTemplate(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
    }
}
