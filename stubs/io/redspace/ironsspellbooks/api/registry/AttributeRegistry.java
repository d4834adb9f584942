// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;

/**
 * The magic attributes, registered in minecraft:attribute when this class loads. Each is a
 * multiplier with base 1.0, and every living entity has them.
 */
public class AttributeRegistry {
    public static final Holder<Attribute> SPELL_POWER = register("spell_power");
    public static final Holder<Attribute> CAST_TIME_REDUCTION = register("cast_time_reduction");
    public static final Holder<Attribute> COOLDOWN_REDUCTION = register("cooldown_reduction");
    public static final Holder<Attribute> BLOOD_MAGIC_RESIST = register("blood_magic_resist");
    public static final Holder<Attribute> BLOOD_SPELL_POWER = register("blood_spell_power");
    public static final Holder<Attribute> ENDER_SPELL_POWER = register("ender_spell_power");
    public static final Holder<Attribute> EVOCATION_SPELL_POWER = register("evocation_spell_power");
    public static final Holder<Attribute> FIRE_SPELL_POWER = register("fire_spell_power");
    public static final Holder<Attribute> HOLY_SPELL_POWER = register("holy_spell_power");
    public static final Holder<Attribute> LIGHTNING_SPELL_POWER = register("lightning_spell_power");
    public static final Holder<Attribute> NATURE_SPELL_POWER = register("nature_spell_power");

    private static final List<Holder<Attribute>> ALL = List.of(SPELL_POWER, CAST_TIME_REDUCTION, COOLDOWN_REDUCTION,
            BLOOD_MAGIC_RESIST, BLOOD_SPELL_POWER, ENDER_SPELL_POWER, EVOCATION_SPELL_POWER, FIRE_SPELL_POWER,
            HOLY_SPELL_POWER, LIGHTNING_SPELL_POWER, NATURE_SPELL_POWER);

    /** Called at Iron's Spells' start (by the host here): every living entity type gets these attributes. */
    public static void register(IEventBus modBus) {
        modBus.addListener(EntityAttributeModificationEvent.class, event -> event.getTypes()
                .forEach(type -> ALL.forEach(attribute -> event.add(type, attribute))));
    }

    private static Holder<Attribute> register(String name) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, IronsSpellbooks.id(name),
                new RangedAttribute("attribute.irons_spellbooks." + name, 1.0, 0.0, 10.0));
    }
}
